/*
 * Gson model of the login reply that LoginResponseCallback reads.
 */
package app.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @Expose
    @SerializedName("ID")
    public Integer id;

    @Expose
    @SerializedName("Result")
    public Boolean result;

    /**
     * Checked by substring for the digits 3, 2 and 1.
     */
    @Expose
    @SerializedName("PermissionID")
    public String permissionId;

    /**
     * Compared with 1 and 0; being boxed, a missing key leaves it null.
     */
    @Expose
    @SerializedName("IsFirst")
    public Integer isFirst;

    @Expose
    @SerializedName("DeviceID")
    public String deviceId;
}
