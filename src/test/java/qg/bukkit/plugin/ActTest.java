/*
 * End-to-end tests that drive the plugin through StubServer. Each run feeds typed lines (joins and
 * act commands) to a fresh server, captures everything printed, and checks that expected lines
 * appear consecutively. Before each test the saved config is deleted and a local release list
 * naming 1.2.7 is written, and the update URL property points at it, so update checks read a file.
 * Tests may rewrite that list, or point the URL at a silent host, to model newer, older or
 * unreachable releases.
 */
package qg.bukkit.plugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import stub.StubServer;

class ActTest {

	/**
	 * The stub JavaPlugin saves to plugins/<name>/config.yml. Deleting it makes each test start
	 * from the bundled defaults.
	 */
	static final File CONFIG = new File("plugins/VipAct/config.yml");
	String edit;

	@BeforeEach
	void reset() throws Exception {
		CONFIG.delete();
		list("1.2.7");
		// Points update checks at list.json in the working directory; opIsToldOfNewerReleaseOnJoin
		// changes this to an HTTP address.
		System.setProperty("vipact.update.url", "file:list.json");
	}

	static void list(String version) throws Exception {
		// Writes a one-element JSON array of numeric fields plus a name field, e.g. list("1.3.0")
		// gives the name VipAct 1.3.0.
		Files.write(new File("list.json").toPath(), ("[{\"a\":1,\"b\":2,\"c\":3,\"d\":4,\"e\":5,\"f\":6,\"name\":\"VipAct " + version + "\",\"g\":7}]").getBytes());
	}

	// edit is written to config.yml once the plugin is enabled
	String run(String... lines) throws Exception {
		// Swaps standard output for a UTF-8 buffer so that player, logger and plugin printing is
		// captured; the finally restores it even when a run throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			StubServer server = new StubServer();
			if (edit != null) {
				// Written after the constructor has enabled the plugin, so any config already read
				// at enable time keeps its old values until a reload.
				Files.write(CONFIG.toPath(), edit.getBytes("UTF-8"));
			}
			// All lines are fed at once; run handles each in order and then calls onDisable at end
			// of input.
			server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
			// Waits up to two seconds on each thread with the default Thread-N name, so output
			// from background work the plugin started lands in the buffer before it is read.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().startsWith("Thread-")) {
					thread.join(2000);
				}
			}
		} finally {
			System.setOut(out);
		}
		// Strips the logger prefix so log lines compare as bare text, e.g. "Enabled.".
		return buf.toString("UTF-8").replace("[VipAct] ", "");
	}

	static void has(String out, String... lines) {
		// The lines must appear back to back, and the trailing newline stops a line from matching
		// only the start of a longer one. The whole output serves as the failure message.
		assertTrue(out.contains(String.join("\n", lines) + "\n"), out);
	}

	@Test
	void enableCommandAndDisable() throws Exception {
		// The console is a StubSender, not a Player, so its act command gets the players-only
		// reply.
		String out = run("join Steve world op", "Steve act", "console act");
		has(out, "Enabled.", "Language: English");
		has(out, "[to Steve] VipAct v1.2.7 - flight and speeds for VIPs", "[to Steve] Commands: /act help",
				"[to console] Only players can use this.", "-- VipAct --", "Disabled.");
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		edit = "Lang: TW\nFlySpeed:\n  Fast: 4\n";
		// After Steve's reload the replies come from the TW language file. Alex joined with no
		// permissions, so his reload is refused.
		has(run("join Steve world act.reload,act.sc.fly.use", "join Alex world", "Steve act reload", "Steve act sc fly f", "Alex act reload"),
				"[to Steve] Reloading...", "[to Steve] 設定已重新載入。", "Steve fly speed 1.0", "[to Steve] 飛行速度設為快速。", "[to Alex] 沒有權限。");
	}

	@Test
	void speedChanges() throws Exception {
		// Steve is op, and Alex has only act.sc.walk.use, so Alex can set his own speed but not
		// Bob's. The expected lines show slow as 0.125 and normal as 0.25. "all" reaches Steve,
		// Alex and Bob in join order, while "all nether" reaches only Bob.
		has(run("join Steve world op", "join Alex world act.sc.walk.use", "join Bob nether", "Steve act sc walk s Alex",
				"Steve act sc walk n all", "Steve act sc walk s all nether", "Alex act sc walk s", "Alex act sc walk s Bob"),
				"[to Alex] Steve set your walk speed to slow.", "Alex walk speed 0.125",
				"[to Steve] Walk speed of Alex set.", "Steve walk speed 0.25", "[to Alex] Steve set your walk speed to normal.", "Alex walk speed 0.25",
				"[to Bob] Steve set your walk speed to normal.", "Bob walk speed 0.25", "[to Steve] Walk speed of all set.",
				"[to Bob] Steve set your walk speed to slow.", "Bob walk speed 0.125", "[to Steve] Walk speed of all in nether set.",
				"Alex walk speed 0.125", "[to Alex] Walk speed set to slow.", "[to Alex] No permission.");
	}

	@Test
	void wrongInputGivesItsError() throws Exception {
		String wrong = "[to Steve] Wrong command, see /act help.";
		// One error per command, in order: unknown player, unknown world, then the generic
		// wrong-input message for an unknown speed, an unknown sc kind and an unknown subcommand.
		has(run("join Steve world op", "Steve act sc walk f Nobody", "Steve act sc walk f all moon", "Steve act sc walk x", "Steve act sc jump", "Steve act nonsense"),
				"[to Steve] No such player.", "[to Steve] No such world.", wrong, wrong, wrong);
	}

	@Test
	void flyToggles() throws Exception {
		// Each fly flips the stored flag. The target is told who changed it, the sender sees the
		// new state, and Alex, with no permissions, is refused.
		has(run("join Steve world op", "join Alex world", "Steve act fly", "Steve act fly", "Steve act fly Alex", "Steve act fly Alex", "Alex act fly"),
				"Steve flight true", "[to Steve] Flight on: Steve", "Steve flight false", "[to Steve] Flight off: Steve",
				"Alex flight true", "[to Alex] Steve turned your flight on.", "[to Steve] Flight on: Alex",
				"Alex flight false", "[to Alex] Steve turned your flight off.", "[to Steve] Flight off: Alex", "[to Alex] No permission.");
	}

	@Test
	void helpListsCommands() throws Exception {
		// Help needs no permission: Steve joins with none.
		has(run("join Steve world", "Steve act help"), "[to Steve] /act help - this list", "[to Steve] /act fly [player] - toggle flight");
	}

	/**
	 * Runs the test body on its own thread so that a hung update check fails the test after nine
	 * seconds instead of blocking the suite.
	 */
	@Test
	@Timeout(value = 9, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void opIsToldOfNewerReleaseOnJoin() throws Exception {
		list("1.3.0");
		String out = run("join Steve world op", "join Alex world");
		has(out, "[to Steve] VipAct 1.3.0 is out!");
		// Only the op is told; Alex, who has no permissions, receives nothing at all.
		assertFalse(out.contains("[to Alex]"));
		// The port accepts connections but never replies. Nothing is asserted here, so this run
		// only has to finish within the timeout.
		try (ServerSocket host = new ServerSocket(0)) {
			System.setProperty("vipact.update.url", "http://127.0.0.1:" + host.getLocalPort());
			run("join Steve world op", "Steve act checkupdate", "Steve act");
		}
	}

	@Test
	void checkUpdateSaysWhatTheListSays() throws Exception {
		String[] lines = {"join Steve world act.checkupdate", "join Alex world", "Steve act checkupdate", "Alex act checkupdate"};
		String out = run(lines);
		has(out, "[to Steve] You have the latest.");
		has(out, "[to Alex] No permission.");
		list("1.2.6");
		// A listed release older than 1.2.7 is reported as the latest release, not as an update.
		has(run(lines), "[to Steve] Latest release: 1.2.6");
	}
}
