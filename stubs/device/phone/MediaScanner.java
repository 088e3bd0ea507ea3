// Stand-in for the phone: its media scanner, which indexes the video files of a folder into the media database.
package phone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.dorvenix.videoplayerallnewformat2020.service.NewGetFilesService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.Map;

public class MediaScanner {
    static final Map<String, String> VIDEO_TYPES = Map.of("mp4", "video/mp4", "m4v", "video/mp4",
            "3gp", "video/3gpp", "mkv", "video/x-matroska", "webm", "video/webm", "avi", "video/x-msvideo",
            "mov", "video/quicktime", "ts", "video/mp2t");

    // indexes each video file in folder and below
    public static void scan(ContentResolver resolver, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(resolver, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mime = dot < 0 ? null : VIDEO_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (mime == null) {
                continue;
            }
            // Duration and size come only from MP4-style boxes, so mkv, webm, avi and ts files are
            // indexed with zero duration, width and height. A phone's scanner reads those formats
            // too.
            int[] header = readMp4Header(file);
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", name.substring(0, dot));
            values.put("bucket_id", NewGetFilesService.getBucketId(file.getParent()));
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("_size", file.length());
            values.put("datetaken", file.lastModified());
            values.put("mime_type", mime);
            values.put("duration", header[0]);
            values.put("width", header[1]);
            values.put("height", header[2]);
            values.put("resolution", header[1] + "x" + header[2]);
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // {duration in ms, width, height} from the file's MP4 header ('moov' > 'mvhd', 'trak' > 'tkhd'); zeros where it has none
    static int[] readMp4Header(File file) {
        int[] header = new int[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            readBoxes(in, 0, in.length(), header);
        } catch (IOException | RuntimeException e) {
            // not an MP4 file, or a broken one: what was read stays
        }
        return header;
    }

    private static void readBoxes(RandomAccessFile in, long start, long end, int[] header) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xFFFFFFFFL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            long body = pos + 8;
            if (size == 1) {
                size = in.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < 8) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, body, pos + size, header);
            } else if (type.equals("mvhd")) {
                int version = in.readByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                header[0] = timescale == 0 ? 0 : (int) (duration * 1000 / timescale);
            } else if (type.equals("tkhd") && header[1] == 0) {
                int version = in.readByte();
                in.skipBytes(3 + (version == 1 ? 32 : 20) + 52);
                header[1] = in.readInt() >>> 16;
                header[2] = in.readInt() >>> 16;
            }
            pos += size;
        }
    }
}
