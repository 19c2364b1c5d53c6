/*
 * Gson model of one level entry, mapping the server's ID and Name JSON keys.
 */
package app.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {

    @Expose
    @SerializedName("ID")
    public Integer id;

    @Expose
    @SerializedName("Name")
    public String name;

}
