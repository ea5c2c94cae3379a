package net.caltanex.quietapocalypse.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.caltanex.quietapocalypse.QuietApocalypse;

/**
 * Registers seven sound events under the mod's namespace into class_7923.field_41172 while the
 * class is being initialised, and keeps the returned instances as constants for the sound and
 * music managers.
 */
public class ModSounds {
    public static final class_3414 SWEEPER_AMBIENT = registerSoundEvent("entity.sweeper.ambient");
    public static final class_3414 SWEEPER_NEAR = registerSoundEvent("entity.sweeper.near");
    public static final class_3414 SWEEPER_ATTACK = registerSoundEvent("entity.sweeper.attack");
    public static final class_3414 TENSE_AMBIENCE = registerSoundEvent("music.tense_ambience");
    public static final class_3414 COLOSSUS_TRUMPET_AMBIENCE = registerSoundEvent("entity.colossus.trumpet_ambience");
    public static final class_3414 COLOSSUS_TRUMPET_TENSION = registerSoundEvent("entity.colossus.trumpet_tension");
    public static final class_3414 COLOSSUS_ATTACK = registerSoundEvent("entity.colossus.attack");

    /**
     * The same id serves as the registry key and as the id passed to class_3414.method_47908.
     */
    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = class_2960.method_60655(QuietApocalypse.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * The body is empty: calling it only forces the class to load, and loading runs the static
     * initialisers that register every constant above.
     */
    public static void registerSounds() {
    }
}
