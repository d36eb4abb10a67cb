/*
 * Plain data record that Gson fills from the JSON keys uid, nick_name and role_level.
 */
package com.mellenor.snakemerge.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("uid")
    public String uid;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("role_level")
    public int roleLevel;

    /**
     * Formats roleLevel as decimal text, so 3 becomes "3".
     */
    public String parseRoleLevel() {
        return String.valueOf(roleLevel);
    }

}
