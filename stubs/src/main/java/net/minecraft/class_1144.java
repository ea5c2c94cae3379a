// Stand-in for Minecraft's SoundManager (class_1144): plays sounds known to a sounds.json on the class path, ticks the tickable ones and drops those that are done.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.main.Main;

/**
 * No audio plays: playing only records the sound and logs its start, stop and volume changes.
 */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();
    private final Map<class_1113, String> shownVolume = new IdentityHashMap<>();
    private final Map<String, JsonObject> soundsJson = new HashMap<>();

    public void method_4873(class_1113 sound) {
        class_2960 id = sound.method_4775();
        JsonObject sounds = soundsJson.computeIfAbsent(id.method_12836(), ns -> {
            // Sound events are read lazily per namespace from the class path, not from loaded
            // resource packs as in Minecraft.
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        if (!sounds.has(id.method_12832())) {
            Main.log("unable to play unknown sound event " + id, null, 1);
            return;
        }
        playing.add(sound);
        Main.log("sound started " + id + " volume " + sound.method_4781(), null, 1);
    }

    public void method_4870(class_1113 sound) {
        shownVolume.remove(sound);
        if (playing.remove(sound)) Main.log("sound stopped " + sound.method_4775(), null, 1);
    }

    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }

    /** Each client tick: ticks every playing tickable sound, drops the done ones, shows volume changes. */
    public void tick() {
        for (class_1113 sound : new ArrayList<>(playing)) {
            if (!(sound instanceof class_1117 tickable)) continue;
            tickable.method_16896();
            if (tickable.method_4793()) {
                playing.remove(sound);
                shownVolume.remove(sound);
                Main.log("sound done " + sound.method_4775(), null, 1);
            } else {
                String volume = String.format("%.2f", sound.method_4781());
                if (!volume.equals(shownVolume.put(sound, volume))) Main.log("sound " + sound.method_4775() + " volume " + volume, null, 1);
            }
        }
    }
}
