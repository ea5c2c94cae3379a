/*
 * Adds a /cosmicpressure command whose three subcommands each overwrite the calling player's
 * pressure record in CosmicPressureManager. Every branch follows the same order: fetch the
 * player's data, reset it, store the player's current position as the strike target, then write a
 * starting tick count and report back. The count is a chosen number of seconds for set, the
 * stage-3 threshold for trigger, or the strike threshold for strike. Because the reset comes
 * first, the values written afterwards are the ones left in the record.
 */
package net.caltanex.quietapocalypse.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;

public class CosmicPressureCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate sits on the root literal, so it gates set, trigger and strike
        // alike.
        dispatcher.register(
                class_2170.method_9247("cosmicpressure")
                        .requires(source -> source.method_9259(2))
                        
                        // /cosmicpressure set <seconds>
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0, 140))
                                        .executes(context -> {
                                            class_3222 player = context.getSource().method_9207(); // Must be a player command
                                            // The argument type already limits seconds to 0..140,
                                            // so the largest value stored is 140 * 20 = 2800
                                            // ticks; for example an input of 30 stores 600.
                                            int seconds = IntegerArgumentType.getInteger(context, "seconds");
                                            
                                            CosmicPressureManager.PlayerPressureData data = CosmicPressureManager.getData(player);
                                            CosmicPressureManager.resetData(data);
                                            data.strikeTargetPos = player.method_19538();
                                            data.ticks = seconds * 20; // Convert second input into game ticks (20 tps)
                                            
                                            // The feedback shows both the input and the converted
                                            // value, e.g. "30 seconds (600 ticks)".
                                            context.getSource().method_9226(() -> class_2561.method_43470("§aCosmic Pressure set to " + seconds + " seconds (" + data.ticks + " ticks)."), false);
                                            // Returning 1 reports one successful execution to
                                            // Brigadier.
                                            return 1;
                                        })))

                        // /cosmicpressure trigger
                        .then(class_2170.method_9247("trigger")
                                .executes(context -> {
                                    // Takes no argument; the tick count comes from a manager
                                    // constant instead.
                                    class_3222 player = context.getSource().method_9207();
                                    CosmicPressureManager.PlayerPressureData data = CosmicPressureManager.getData(player);
                                    CosmicPressureManager.resetData(data);
                                    data.strikeTargetPos = player.method_19538();
                                    // STAGE3_TICKS is 400 ticks, or 20 seconds at 20 tps, short of
                                    // the STRIKE_TICKS used by the strike subcommand, which matches
                                    // the message.
                                    data.ticks = CosmicPressureManager.STAGE3_TICKS;
                                    context.getSource().method_9226(() -> class_2561.method_43470("§eTriggered 20-Second Evacuation Panic Countdown!"), false);
                                    return 1;
                                }))

                        // /cosmicpressure strike
                        .then(class_2170.method_9247("strike")
                                .executes(context -> {
                                    // Same sequence as trigger, but the counter jumps straight to
                                    // STRIKE_TICKS instead of the stage-3 threshold.
                                    class_3222 player = context.getSource().method_9207();
                                    CosmicPressureManager.PlayerPressureData data = CosmicPressureManager.getData(player);
                                    CosmicPressureManager.resetData(data);
                                    data.strikeTargetPos = player.method_19538();
                                    data.ticks = CosmicPressureManager.STRIKE_TICKS;
                                    context.getSource().method_9226(() -> class_2561.method_43470("§cTriggered Instant Orbital Strike!"), false);
                                    return 1;
                                }))
        );
    }
}
