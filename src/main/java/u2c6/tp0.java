/*
 * Channel list loaded from channels.pb in the app's files directory. The file is a stream of
 * length-delimited ChannelGroup messages, flattened into one list in file order. l0 keeps one
 * cached instance and rebuilds it when the file's path, modification time or length changes; R and
 * S scan the list linearly for a match.
 */
package u2c6;

import android.text.TextUtils;

import com.ralredor.tvcore.model.ChannelGroupOuterClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表，读自应用文件 channels.pb
 */
public class tp0 {

    private static tp0 instance;

    /**
     * Key built from the file's path, modification time and length; a different key forces a
     * reload.
     */
    private final String source;
    private final List<ChannelGroupOuterClass.Channel> channels = new ArrayList<>();

    private tp0(File file, String source) {
        this.source = source;
        if (!file.exists()) {
            // A missing file gives an empty list, so every lookup returns null.
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ChannelGroupOuterClass.ChannelGroup group;
            // parseDelimitedFrom returns null at a clean end of the stream, which ends the loop.
            while ((group = ChannelGroupOuterClass.ChannelGroup.parseDelimitedFrom(in)) != null) {
                channels.addAll(group.getChannelsList());
            }
        } catch (IOException e) {
            // A read error keeps the groups parsed before it, so a damaged tail gives a partial
            // list. That instance is still cached under the current key and is not reread until
            // the file changes.
            e.printStackTrace();
        }
    }

    /**
     * 频道列表，文件变化后重新读取
     */
    public static synchronized tp0 l0() {
        // synchronized makes the check and rebuild atomic across threads; the file is checked
        // again on every call.
        File file = new File(d01.a().getFilesDir(), "channels.pb");
        // For example, a missing file has modification time 0 and length 0, so the key is the path
        // followed by "00".
        String source = file.getPath() + file.lastModified() + file.length();
        if (instance == null || !instance.source.equals(source)) {
            instance = new tp0(file, source);
        }
        return instance;
    }

    public ChannelGroupOuterClass.Channel R(String id) {
        for (ChannelGroupOuterClass.Channel channel : channels) {
            // The first match wins when ids repeat.
            if (TextUtils.equals(id, channel.getId())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * 频道id和频道号都相同的频道
     */
    public ChannelGroupOuterClass.Channel S(String id, int num) {
        for (ChannelGroupOuterClass.Channel channel : channels) {
            if (TextUtils.equals(id, channel.getId()) && channel.getNum() == num) {
                return channel;
            }
        }
        return null;
    }
}
