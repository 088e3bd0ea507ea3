// Stand-in for the phone: its video decoder's frames, a blank picture of the video's size from the media database.
package phone;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class PhoneMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String mPath;

    @Implementation
    protected void setDataSource(String path) {
        mPath = path;
        super.setDataSource(path);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"width", "height"}, "_data = ?", new String[]{mPath}, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0 && cursor.getInt(1) > 0
                    ? Bitmap.createBitmap(cursor.getInt(0), cursor.getInt(1), Bitmap.Config.ARGB_8888) : null;
        } finally {
            cursor.close();
        }
    }
}
