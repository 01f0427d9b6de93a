/*
 * Drives the BukkitPoke plug-in through Bukkit classes whose worlds and senders record what they
 * receive. Each test enables a fresh instance, optionally over a config.yml it writes first. It
 * then runs /poke as a player or the console and checks each sender's kept messages and each
 * world's played sounds. A local HTTP server, started once for the class, answers the update
 * check: the query for project 75038 gets a two-entry file list whose last name is the static
 * newest, and every other path gets the JAR bytes. reset clears the static state before each test,
 * because that state otherwise carries from one test to the next.
 */
package fr.velreto.poke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BukkitPokeTest {

	private static final byte[] JAR = {1, 2, 3};
	private static String newest;
	private static int port;
	/**
	 * The plug-in's data folder is its code location's parent plus its name. With classes under
	 * target/classes, that is target/BukkitPoke.
	 */
	private final File folder = new File("target/BukkitPoke");
	/**
	 * The updater writes to the code location's parent, then update, then the location's own name.
	 * With target/classes that gives this path, a file rather than a folder.
	 */
	private final File update = new File("target/update/classes");
	private final World worldA = new World("WorldA");
	private final Player alice = new Player("Alice", worldA, "poke.player", "poke.world");
	private final Player bob = new Player("Bob", worldA);
	private BukkitPoke plugin;

	@BeforeClass
	public static void serveFileApi() throws Exception {
		// Port 0 lets the system pick a free port, which is read back once the server has started.
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// newest is read at request time, so a test can change it before calling enable.
			final byte[] body = exchange.getRequestURI().toString().equals("/files?projectIds=75038")
				? ("[{\"name\":\"BukkitPoke v0.9\"},{\"name\":\"" + newest + "\",\"downloadUrl\":\"http://localhost:" + port + "/jar\"}]").getBytes() : JAR;
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		port = server.getAddress().getPort();
		// This must be set before any enable, because the updater reads the property when it is
		// constructed.
		System.setProperty("skyupdater.api", "http://localhost:" + port + "/files?projectIds=");
	}

	@Before
	public void reset() {
		// Deleting the file makes a bare enable() start from the defaults and write them again.
		new File(folder, "config.yml").delete();
		update.delete();
		Bukkit.worlds.clear();
		Bukkit.worlds.add(worldA);
		Bukkit.getConsoleSender().messages.clear();
		// Clearing pokers keeps one test's cooldown from blocking the next test.
		BukkitPoke.pokers.clear();
		// This matches the plug-in's version, 1.0, so by default the updater only reports that no
		// newer version exists.
		newest = "BukkitPoke v1.0";
	}

	private void enable(final String... config) throws Exception {
		if(config.length > 0) {
			folder.mkdirs();
			Files.write(new File(folder, "config.yml").toPath(), Arrays.asList(config));
		}
		plugin = new BukkitPoke();
		plugin.setEnabled(true);
	}

	private List<String> poke(final CommandSender sender, final String... args) {
		// Only the sender's list is cleared, so the return holds just this command's replies.
		sender.messages.clear();
		plugin.getCommand("poke").execute(sender, "poke", args);
		return sender.messages;
	}

	@Test
	public void pokesAPlayer() throws Exception {
		enable();
		assertTrue(poke(alice, "bob").isEmpty());
		assertEquals(List.of("§9Alice just poked you !"), bob.messages);
		// Bob was the second player added to WorldA, so his x is 1, and the sound plays at his
		// location: "1.0,64.0,0.0".
		assertEquals(List.of("CHICKEN_EGG_POP 1.0 0.75 at 1.0,64.0,0.0"), worldA.sounds);
	}

	@Test
	public void pokesEveryPlayerOfAWorldNamedInConfig() throws Exception {
		enable("Worlds: [My World]", "Poke_Message_Text: /player/ says hi");
		final World world = new World("My World");
		Bukkit.worlds.add(world);
		final Player carol = new Player("Carol", world);
		final Player dave = new Player("Dave", world);
		// The world name containing a space arrives as two arguments, and the test expects them to
		// be taken together as one name.
		poke(Bukkit.getConsoleSender(), "My", "World");
		assertEquals(List.of("CONSOLE says hi"), carol.messages);
		assertEquals(List.of("CONSOLE says hi"), dave.messages);
		assertEquals(2, world.sounds.size());
	}

	@Test
	public void barePokeTakesThePlayersWorld() throws Exception {
		enable();
		poke(alice);
		assertEquals(List.of("§9Alice just poked you !"), bob.messages);
		assertEquals(List.of("§c/poke <player> or /poke <world>."), poke(Bukkit.getConsoleSender()));
	}

	@Test
	public void refusalsStartNoCooldown() throws Exception {
		enable();
		final World elsewhere = new World("Elsewhere");
		Bukkit.worlds.add(elsewhere);
		// Frank exists only to stand in a world that the default Worlds list does not name.
		new Player("Frank", elsewhere);
		assertEquals(List.of("§cYou do not have permission to perform /poke <player>."), poke(bob, "alice"));
		assertEquals(List.of("§cYou do not have permission to perform /poke <world>."), poke(bob, "WorldA"));
		assertEquals(List.of(BukkitPoke.config.Messages_4), poke(alice, "frank"));
		assertEquals(List.of(BukkitPoke.config.Messages_4), poke(alice, "Elsewhere"));
		assertEquals(List.of(BukkitPoke.config.Messages_2), poke(alice, "nobody"));
		// None of the five refusals above started a cooldown, so this poke goes through, and it
		// plays the only sound.
		assertTrue(poke(alice, "bob").isEmpty());
		assertEquals(1, worldA.sounds.size());
	}

	@Test
	public void cooldownTellsTheSecondsLeft() throws Exception {
		enable();
		poke(alice, "bob");
		// The default cooldown is 10 seconds. This expects the second command within the same
		// whole second, so 0 seconds have elapsed and 10 are left.
		assertEquals(List.of("§cYou must wait 10 seconds before poking another(s) player(s)."), poke(alice, "WorldA"));
		assertEquals(1, worldA.sounds.size());
	}

	@Test
	public void otherPluginsPokeWithAndWithoutMessage() throws Exception {
		enable();
		BukkitPoke.poke(bob);
		BukkitPoke.poke(worldA, "hello");
		assertEquals(List.of("hello"), bob.messages);
		assertEquals(List.of("hello"), alice.messages);
		// poke(bob) plays one sound without a message, and the world poke messages both players
		// and plays two sounds, for 3 in all.
		assertEquals(3, worldA.sounds.size());
	}

	@Test
	public void firstEnableWritesTheDefaults() throws Exception {
		enable();
		final String written = Files.readString(new File(folder, "config.yml").toPath());
		assertTrue(written.startsWith("# Bukkit Poke Configuration file - By Jane Doe\nWorlds:\n- WorldA\n"));
		assertTrue(written.contains("\nPoke_Sound_Name: CHICKEN_EGG_POP\n"));
		assertTrue(written.endsWith("\nEnableUpdater: true\n"));
	}

	@Test
	public void volumeThatIsNoNumberDisablesThePlugin() throws Exception {
		enable("Poke_Sound_Volume: loud");
		assertFalse(plugin.isEnabled());
		assertEquals("§cError 'java.lang.NumberFormatException: For input string: \"loud\"'.", Bukkit.getConsoleSender().messages.get(1));
		// Once the plug-in is disabled, the command replies with the disabled message instead of
		// running.
		assertEquals(List.of("§cBukkitPoke is disabled."), poke(alice, "bob"));
	}

	@Test
	public void updaterDownloadsANewerVersion() throws Exception {
		newest = "BukkitPoke v1.0.1";
		enable();
		assertEquals(List.of("BukkitPoke: version 1.0.1 found and downloaded."), Bukkit.getConsoleSender().messages);
		// The fake download is the three JAR bytes, copied to the update path.
		assertArrayEquals(JAR, Files.readAllBytes(update.toPath()));
	}

	@Test
	public void updaterFindsNoNewerVersion() throws Exception {
		enable();
		assertEquals(List.of("BukkitPoke: no newer version than 1.0."), Bukkit.getConsoleSender().messages);
		assertFalse(update.exists());
	}

}
