// Stand-in for the phone: its audio effect engine's equaliser (5 bands, -15..+15 dB, 10 presets).
package phone;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class PhoneEqualizer extends ShadowEqualizer {
    // band levels in millibels: Normal, Classic, Dance, Flat, Folk, Heavy Metal, Hip Hop, Jazz, Pop, Rock
    static final short[][] PRESETS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300},
            {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};

    private short[] mLevels = new short[5];

    @Implementation
    protected short[] getBandLevelRange() {
        // Fixed at -1500..1500 millibels here. On a device the audio engine reports the range.
        return new short[]{-1500, 1500};
    }

    @Implementation
    protected short getBandLevel(short band) {
        return mLevels[band];
    }

    @Implementation
    protected void setBandLevel(short band, short level) {
        mLevels[band] = level;
    }

    @Implementation
    protected void usePreset(short preset) {
        mLevels = PRESETS[preset].clone();
    }
}
