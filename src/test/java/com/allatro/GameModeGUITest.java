package com.allatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.UpdateApi;

class GameModeGUITest {
    @TempDir
    Path dir;

    /**
     * System properties outlive a test and runWithUpdateApi changes this one, so it is reset
     * before every test.
     */
    @BeforeEach
    void noUpdateApi() {
        System.setProperty("gamemodegui.update-url", "http://127.0.0.1:1/legacy/update.php");
    }

    // the stand-in server loads the built plug-in from its plugin.yml and plays the lines
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each call builds a new server, which becomes Bukkit's global one; target/classes must
        // already hold the compiled plug-in and its plugin.yml.
        new StandInServer(dir.resolve("plugins").toFile(), new PrintStream(out, true, "UTF-8"))
                .run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    /**
     * These are substring checks, so an expected value with a newline also proves that two lines
     * were printed back to back.
     */
    private static void assertShows(String out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), "missing \"" + line + "\" in:\n" + out);
        }
    }

    @Test
    void enableSavesConfigAndSendsBannerToConsole() throws Exception {
        String out = run("stop");
        assertShows(out, "[to console] GameModeGUI is enabled", "[to console] Type /gm to set your game mode");
        assertTrue(Files.exists(dir.resolve("plugins/GameModeGUI/config.yml")));
    }

    @Test
    void ownMenuSetsModeCancelsFillerAndCloses() throws Exception {
        // With a 27-slot menu, raw slot 28 maps to inventory slot (28 - 27 + 9) % 36 = 10, where
        // the green concrete was given, so a click on that same material below the menu must do
        // nothing.
        String out = run("join Alice ee.gm", "Alice /gm", "Alice click 12", "Alice click 3", "Alice give GREEN_CONCRETE 10",
                "Alice click 28", "Alice click 22");
        assertShows(out, "[Alice] opens menu \"[My GameMode GUI]\"", "slot 10: GREEN_CONCRETE", "slot 12: YELLOW_CONCRETE",
                "slot 14: ORANGE_CONCRETE", "slot 16: PURPLE_CONCRETE", "slot 22: BARRIER \"CLOSE\"",
                "[Alice] game mode is now CREATIVE\n[to Alice] [GameModeGUI] - Game mode set to Creative\n",
                "[Alice] click on slot 3: cancelled", "[Alice] click on slot 28: not cancelled",
                "[Alice] closes menu \"[My GameMode GUI]\"");
        // Splitting gives one more part than there are occurrences, so this demands exactly one
        // mode change in the whole transcript.
        assertEquals(1, out.split("game mode is now").length - 1, out);
    }

    @Test
    void otherMenuSetsTargetsModeTellsBothAndCloses() throws Exception {
        // Raw slot 34 likewise maps to inventory slot 16 and the purple concrete there; the final
        // click comes after Bob quit and must change no game mode.
        String out = run("join Alice ee.gm.other", "join Bob", "Alice /gm Bob", "Alice give PURPLE_CONCRETE 16", "Alice click 34",
                "Alice click 16", "Alice /gm Bob", "Alice click 22", "Alice /gm Bob", "quit Bob", "Alice click 12");
        assertShows(out, "[Alice] opens menu \"[Game mode for] Bob\"", "[Bob] game mode is now SPECTATOR",
                "[to Alice] [GameModeGUI] Bob - Game mode set to Spectator",
                "[to Bob] [GameModeGUI] Alice - Game mode set to Spectator",
                "[Alice] closes menu \"[Game mode for] Bob\"\n[Alice] click on slot 16: cancelled",
                "[Alice] closes menu \"[Game mode for] Bob\"\n[Alice] click on slot 22: cancelled",
                "[Alice] click on slot 34: not cancelled", "Bob left the game\n[Alice] click on slot 12: cancelled");
        assertEquals(1, out.split("game mode is now").length - 1, out);
    }

    @Test
    void refusesWithoutPermissionUnknownPlayerAndConsole() throws Exception {
        // Bob's ee.gm does not cover a target, Alice's ee.gm.other does not cover herself, and the
        // console is refused.
        String out = run("join Alice ee.gm.other", "join Bob ee.gm", "Bob /gm Alice", "Alice /gm", "Alice /gm Nobody", "console /gm");
        assertShows(out, "[to Bob] [GameModeGUI] You do not have permission to do that.",
                "[to Alice] [GameModeGUI] You do not have permission to do that.",
                "[to Alice] That player is not online.", "[to console] You Must Be a Player to use this command!");
        assertFalse(out.contains("opens menu"), out);
    }

    @Test
    void editedConfigShowsInMessagesAndIsKept() throws Exception {
        Path config = dir.resolve("plugins/GameModeGUI/config.yml");
        Files.createDirectories(config.getParent());
        // The edited file exists before the run, so saveDefaultConfig must keep it; the single
        // string holds three YAML lines.
        Files.write(config, Collections.singletonList("Prefix: '&5Edited'\nCreative: ' &eis creative'\nplugin-banner: ['&7Hi']"));
        String out = run("join Alice ee.gm", "Alice /gm", "Alice click 12");
        // '&5Edited' and ' &eis creative' are translated, then stripped of colour codes by
        // StandInServer's output, giving Edited is creative.
        assertShows(out, "[to console] Hi", "[to Alice] Edited is creative");
        assertTrue(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).contains("Edited"));
    }

    private String runWithUpdateApi(String latest) throws Exception {
        // Pairs resource 93686, the id in the expected link, with the version given.
        Path versions = Files.write(dir.resolve("versions.txt"), Collections.singletonList("93686=" + latest));
        HttpServer api = UpdateApi.start(versions, 0);
        System.setProperty("gamemodegui.update-url", "http://127.0.0.1:" + api.getAddress().getPort() + "/legacy/update.php");
        try {
            return run("stop");
        } finally {
            api.stop(0);
        }
    }

    @Test
    void updateCheckNoticesNewerVersionOnly() throws Exception {
        // Running 1.0 comes from plugin.yml; the edition names and resource id come from the
        // plug-in's UpdateChecker setup.
        assertShows(runWithUpdateApi("9.9"), "[INFO] [GameModeGUI] A new version is out: 9.9 (running 1.0). Get the Free edition at "
                + "https://www.spigotmc.org/resources/93686, or the Plus edition on SpigotMC.");
        String out = runWithUpdateApi("1.0");
        assertFalse(out.contains("new version") || out.contains("WARNING"), out);
    }

    @Test
    void unreachableUpdateApiWarnsOnceAndGmStillWorks() throws Exception {
        String out = run("join Alice ee.gm", "Alice /gm");
        // StandInServer awaits background tasks before disabling, so the failed check's warning is
        // already printed when run returns; split takes a regex, hence the escaped brackets.
        assertEquals(1, out.split("\\[WARNING] \\[GameModeGUI] Could not check for updates").length - 1, out);
        assertShows(out, "[Alice] opens menu \"[My GameMode GUI]\"");
    }
}
