package com.valrolin.learnpharmacyathome.utils;

public class NetworkErrors {

    /** What the user is told when the call to this endpoint fails. */
    public static String getMessage(String endpoint) {
        if ("/getprods".equals(endpoint)) {
            return "couldn't load the products";
        }
        return "couldn't reach " + endpoint;
    }
}
