// Stand-in for GeckoLib's GeoEntityRenderer: finds the model's files on the class path, runs the controllers, finds their animations, and prints the pose it was given.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.client.main.Main;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_2960 animationFile = model.getAnimationResource(entity);
        String animationPath = find(animationFile);
        JsonObject animations;
        // Reads and parses the animation file again on every render, unlike GeckoLib, which loads
        // animations ahead of rendering.
        try (InputStreamReader in = new InputStreamReader(ClassLoader.getSystemResourceAsStream(animationPath))) {
            animations = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("animations");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String> playing = new ArrayList<>();
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.method_5628()).getAnimationControllers()) {
            RawAnimation animation = controller.process();
            if (animation == null) continue;
            for (RawAnimation.Stage stage : animation.getAnimationStages()) {
                if (!animations.has(stage.animationName())) throw new IllegalStateException("Unable to find animation: " + stage.animationName() + " in " + animationFile);
                playing.add(stage.animationName() + " (" + stage.loopType() + ")");
            }
        }
        Matrix4f pose = matrices.top();
        Vector3f angles = pose.getUnnormalizedRotation(new Quaternionf()).normalize().getEulerAnglesYXZ(new Vector3f());
        Main.print(String.format("render %s at %s: scale %.1f, rotation %.1f deg about Y, shadow %.1f, geo %s, texture %s, animations %s %s",
                entity, entity.method_19538(), pose.getScale(new Vector3f()).x, Math.toDegrees(angles.y), field_4673,
                find(model.getModelResource(entity)), find(model.getTextureResource(entity)), animationPath, playing));
    }

    /**
     * Checks the system class path, not the game's resource manager.
     */
    private static String find(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        if (ClassLoader.getSystemResource(path) == null) throw new IllegalStateException("Missing resource " + id);
        return path;
    }
}
