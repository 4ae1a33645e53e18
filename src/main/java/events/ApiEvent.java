package events;

import com.androidnetworking.error.ANError;

/** An API call's answer, posted on the bus: the endpoint, and the response or the error. */
public class ApiEvent {
    public final String endpoint;
    public final boolean success;
    public final String response;
    public final ANError error;

    public ApiEvent(String endpoint, boolean success, String response, ANError error) {
        this.endpoint = endpoint;
        this.success = success;
        this.response = response;
        this.error = error;
    }
}
