// Stand-in for Facebook SDK's Profile under its shrunk name: z = the log tag.
package l3;

import android.net.Uri;

public final class a0_2 {
    public static final String z = "Profile";
    public final String id;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String name;
    public final Uri linkUri;
    public final Uri pictureUri;

    /**
     * Unlike the SDK's Profile, which rejects a null or empty id, this stub stores any id.
     */
    public a0_2(String id, String firstName, String middleName, String lastName, String name, Uri linkUri,
            Uri pictureUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
        this.pictureUri = pictureUri;
    }
}
