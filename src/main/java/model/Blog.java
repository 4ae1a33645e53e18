package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A blog article as the API's /getblogs lists it. */
public class Blog {
    public final String id, title, image, link, shortLink;

    public Blog(JSONObject json) throws JSONException {
        id = json.getString("id");
        title = json.getString("title");
        image = json.getString("image");
        link = json.getString("link");
        shortLink = json.getString("shortLink");
    }
}
