// Stand-in for Minecraft's GameRenderer (class_757): the camera, the entity renderers, the post effect read from the class path, then the HUD.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.main.Main;

public class class_757 {
    private final class_4184 camera = new class_4184();
    private class_279 postProcessor;
    private Map<class_1299<?>, class_897<?>> renderers;

    private void method_3168(class_2960 id) {
        postProcessor = null;
        try {
            List<class_283> passes = new ArrayList<>();
            for (JsonElement pass : read("assets/" + id.method_12836() + "/" + id.method_12832()).getAsJsonArray("passes")) {
                String name = pass.getAsJsonObject().get("name").getAsString();
                Map<String, class_284> uniforms = new LinkedHashMap<>();
                // A program that is not on the class path is one of the game's own; the stand-in knows none of its uniforms.
                if (ClassLoader.getSystemResource(program(name)) != null) {
                    for (JsonElement u : read(program(name)).getAsJsonArray("uniforms")) {
                        JsonObject uniform = u.getAsJsonObject();
                        List<JsonElement> values = uniform.getAsJsonArray("values").asList();
                        float[] floats = new float[values.size()];
                        for (int i = 0; i < floats.length; i++) floats[i] = values.get(i).getAsFloat();
                        uniforms.put(uniform.get("name").getAsString(), new class_284(floats));
                    }
                }
                passes.add(new class_283(name, new class_280(uniforms)));
            }
            postProcessor = new class_279(id, passes);
            Main.log("post effect loaded " + id, null, 1);
        } catch (Exception e) {
            Main.log("failed to load shader " + id + ": " + e, null, 1);
        }
    }

    private static String program(String name) { return "assets/minecraft/shaders/program/" + name + ".json"; }

    private static JsonObject read(String path) throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) throw new java.io.FileNotFoundException(path);
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    public class_279 method_3183() { return postProcessor; }

    public class_4184 method_19418() { return camera; }

    public void method_3207() {
        if (postProcessor != null) Main.log("post effect dropped", null, 1);
        postProcessor = null;
    }

    /** One frame: camera, entities, post effect, HUD. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_310 client, class_9779 tickCounter) {
        float tickDelta = tickCounter.method_60637(true);
        // Always first person, whatever the game's perspective option says.
        camera.method_19321(client.field_1687, client.field_1724, false, false, tickDelta);
        Main.print(String.format("camera yaw %.2f pitch %.2f", camera.method_19330(), camera.method_19329()));
        if (renderers == null) {
            renderers = new HashMap<>();
            EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
        }
        class_243 eye = camera.method_19326();
        for (class_1297 entity : client.field_1687.entities) {
            class_897 renderer = renderers.get(entity.method_5864());
            // Only the entity's own distance check gates drawing; the game also tests the view
            // frustum.
            if (renderer != null && entity.method_5727(eye.field_1352, eye.field_1351, eye.field_1350)) {
                // Each call gets an identity matrix stack not moved to the entity, and fixed
                // full-bright light where the game looks up the entity's light.
                renderer.method_3936(entity, entity.method_36454(), tickDelta, new class_4587(), new class_4597() { }, 0xF000F0);
            }
        }
        if (postProcessor != null) Main.print("post effect " + postProcessor);
        // The HUD draws into a fixed 427 by 240 context, not the window's scaled size.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(427, 240), tickCounter);
    }
}
