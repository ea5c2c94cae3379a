package net.caltanex.quietapocalypse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a session as the README's start command does (loader, mixins, entrypoints, world) and
 * feeds it typed lines, keeping what it prints.
 */
abstract class HostTest {
    private static final PrintStream CONSOLE = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Main host;

    @BeforeEach
    void startSession() {
        System.setOut(new PrintStream(printed, true));
        host = new Main();
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(CONSOLE);
    }

    /** Runs the typed lines and returns what they printed. */
    String run(String... lines) {
        printed.reset();
        for (String line : lines) host.line(line);
        Main.print(null);
        return printed.toString();
    }

    <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(host.world);
        entity.method_5808(x, y, z, 0, 0);
        host.world.method_8649(entity);
        return entity;
    }
}
