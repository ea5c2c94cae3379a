// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at which permission level; feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.main.Main;

public class class_2168 {
    private final class_3222 player;
    private final int level;
    private final String name;

    public class_2168(class_3222 player, int level, String name) {
        this.player = player;
        this.level = level;
        this.name = name;
    }

    public boolean method_9259(int level) { return this.level >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToOps is ignored; Minecraft may also tell other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        Main.print("[" + name + "] " + feedback.get().method_10851().replaceAll("§.", ""));
    }

    public void method_9213(class_2561 message) { Main.print("[" + name + "] error: " + message.method_10851()); }
}
