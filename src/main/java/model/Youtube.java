package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A video as the API's /getvids lists it. */
public class Youtube {
    public final String videoId, title, image;

    public Youtube(JSONObject json) throws JSONException {
        videoId = json.getString("videoId");
        title = json.getString("title");
        image = json.getString("image");
    }
}
