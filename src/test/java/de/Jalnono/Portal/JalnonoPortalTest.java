package de.Jalnono.Portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.Jalnono.Portal.Methods.Methods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server in a JVM of its own, in an empty folder, and types the player's lines. */
class JalnonoPortalTest {
	private static final World WORLD = () -> "world";

	@TempDir
	Path dir;
	private Process server;
	private Writer in;
	/**
	 * Carries the error output too, so a stack trace shows up in what type collects.
	 */
	private BufferedReader out;

	@BeforeEach
	void start() throws IOException {
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "standin.StandInServer").directory(dir.toFile()).redirectErrorStream(true).start();
		in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
		out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
	}

	@AfterEach
	void stop() throws Exception {
		// End of input makes the server leave its loop and run onDisable; waitFor lets the files
		// finish before a test reads them. Calling this again in AfterEach after a test has
		// already stopped is harmless, as closing a closed writer has no effect.
		in.close();
		server.waitFor();
	}

	/** Types the lines and answers what came back once the server has handled them all. */
	private String type(String... lines) throws IOException {
		for (String line : lines) {
			in.write(line + "\n");
		}
		// "sync" means nothing to the server, so after handling the earlier lines in order it
		// prints "Zeile nicht verstanden: sync", which marks the end of this batch.
		in.write("sync\n");
		in.flush();
		StringBuilder got = new StringBuilder();
		// The marker itself is left out; lines that print nothing, such as "op", add nothing.
		for (String line; (line = out.readLine()) != null && !line.endsWith("nicht verstanden: sync");) {
			got.append(line).append('\n');
		}
		return got.toString();
	}

	private String file(String name) throws IOException {
		return Files.readString(dir.resolve("plugins/JalnonoPortal").resolve(name));
	}

	private void edit(String from, String to) throws IOException {
		// Plain text replacement; a running server sees it only after /MP reload or a restart.
		Files.writeString(dir.resolve("plugins/JalnonoPortal/config.yml"), file("config.yml").replace(from, to));
	}

	/** The box 0 64 0 to 4 66 4 as the portal spawn, its warp at 20.5 70 -20.25. */
	private void spawnPortal() throws IOException {
		// The five-number move also sets yaw 90.5 and pitch 10.5; addWarp follows it so the warp
		// takes that place.
		type("op", "/MP wand", "left 0 64 0", "right 4 66 4", "/MP createPortal spawn", "move 20.5 70 -20.25 90.5 10.5", "/MP addWarp spawn");
	}

	@Test
	void enableWritesDefaultsAndDisableSavesPortals() throws Exception {
		type();
		String config = file("config.yml");
		for (String key : List.of("prefix: '&7[&2MinoriaPortal&7]'", "keine Rechte:", "Wand item erhalten:", "teleportiert:")) {
			assertTrue(config.contains(key), config);
		}
		// Deleting Portal.yml first shows that the file found after stop was written by onDisable.
		Files.delete(dir.resolve("plugins/JalnonoPortal/Portal.yml"));
		stop();
		assertTrue(Files.exists(dir.resolve("plugins/JalnonoPortal/Portal.yml")));
	}

	@Test
	void wandGivesIronSpade() throws IOException {
		assertEquals("[Server] Item erhalten: IRON_SPADE\n§7[§2MinoriaPortal§7] §6Du hast das Wand-Item erhalten!\n", type("op", "/MP wand"));
	}

	@Test
	void wandClicksMarkCorners() throws IOException {
		type("op", "/MP wand");
		assertEquals("§7[§2MinoriaPortal§7] §c§l1. Position §egesetzt\n[Server] Klick abgebrochen\n"
				+ "§7[§2MinoriaPortal§7] §c§l2. Position §egesetzt\n[Server] Klick abgebrochen\n", type("left 0 64 0", "right 4 66 4"));
	}

	@Test
	void createPortalStoresCorners() throws IOException {
		type("op", "/MP wand", "left 0 64 0", "right 4 66 -4");
		assertTrue(type("/MP createPortal spawn").contains("Portal §eerfolgreich erstellt."));
		String portals = file("Portal.yml");
		for (String entry : List.of("Loc1World: world", "Loc1y: 64.0", "Loc2World: world", "Loc2z: -4.0", "Portale:\n- spawn")) {
			assertTrue(portals.contains(entry), portals);
		}
	}

	@Test
	void addWarpStoresPlace() throws IOException {
		assertTrue(type("op", "move 20 70 -20 90 10", "/MP addWarp spawn").contains("§eWarp §c§lspawn §eerfolgreich erstellt."));
		String portals = file("Portal.yml");
		for (String entry : List.of("WarpWorld: world", "Warpx: 20.0", "Warpy: 70.0", "Warpz: -20.0", "Warppitch: 10.0", "Warpyaw: 90.0")) {
			assertTrue(portals.contains(entry), portals);
		}
	}

	@Test
	void walkingIntoPortalTeleportsToWarp() throws IOException {
		spawnPortal();
		// 2 65 2 lies inside 0..4, 64..66, 0..4, so the move teleports to the warp.
		assertEquals("[Server] Teleportiert nach world 20.5 70.0 -20.25 Yaw 90.5 Pitch 10.5\n"
				+ "§7[§2MinoriaPortal§7] §eDu wurdest zum Warp §c§lspawn §eteleportiert!\n", type("move 2 65 2"));
	}

	@Test
	void listShowsEachPortal() throws IOException {
		spawnPortal();
		// Reuses the corners still marked by spawnPortal; list keeps the order of creation.
		type("/MP createPortal mine");
		assertEquals("§7[§2MinoriaPortal§7] §eWarps:\n§e- §c§lspawn\n§e- §c§lmine\n", type("/MP list"));
	}

	@Test
	void removeForgetsPortal() throws IOException {
		spawnPortal();
		assertEquals("§7[§2MinoriaPortal§7] §c§lWarp und Portal §eentfernt.\n", type("/MP remove spawn"));
		assertEquals("", type("move 2 65 2"));
		assertFalse(file("Portal.yml").contains("- spawn"));
	}

	@Test
	void reloadReadsEditedConfig() throws IOException {
		type("op", "/MP list");
		edit("MinoriaPortal", "Neu");
		edit("Wand-Item", "Zauberstab");
		assertTrue(type("/MP reload", "/MP wand").endsWith("§7[§2Neu§7] §6Du hast das Zauberstab erhalten!\n"));
	}

	@Test
	void helpWithoutOrWithUnknownSubcommand() throws IOException {
		String help = "§7[§2MinoriaPortal§7] §eVerwendung Admins: §c§l/MP createPortal §eoder §c§l/MP addwarp §eoder §c§l/MP remove "
				+ "§eoder §c§l/MP list §eoder §c§l/MP reload\n";
		// A bare /MP and an unknown subcommand under the label JalnonoPortal each print the help
		// once.
		assertEquals(help + help, type("op", "/MP", "/JalnonoPortal foo"));
	}

	@Test
	void portalsWarpsAndConfigSurviveRestart() throws Exception {
		spawnPortal();
		// The config changes while no server runs, so the new prefix proves onEnable reads it, and
		// list and teleport prove the portal came back from Portal.yml.
		stop();
		edit("MinoriaPortal", "Neu");
		start();
		assertEquals("§7[§2Neu§7] §eWarps:\n§e- §c§lspawn\n[Server] Teleportiert nach world 20.5 70.0 -20.25 Yaw 90.5 Pitch 10.5\n"
				+ "§7[§2Neu§7] §eDu wurdest zum Warp §c§lspawn §eteleportiert!\n", type("op", "/MP list", "move 2 65 2"));
	}

	@Test
	void withoutPermissionEachCommandIsRefusedAndClicksDoNothing() throws IOException {
		String refused = type("/MP wand", "/MP createPortal a", "/MP addWarp a", "/MP remove a", "/MP list", "/MP reload", "/MP");
		assertEquals("§7[§2MinoriaPortal§7] §4Dazu hast Du keine Rechte!\n".repeat(7), refused);
		// The wand is still held, but without op the click neither answers nor is cancelled.
		type("op", "/MP wand", "deop");
		assertEquals("", type("left 0 64 0"));
	}

	@Test
	void refusalsWithoutCornersOrWandOrKnownPortal() throws IOException {
		String noCorners = "§7[§2MinoriaPortal§7] §c§lLocations setzen!\n";
		assertEquals(noCorners, type("op", "left 0 64 0", "/MP createPortal a"));
		type("/MP wand", "left 0 64 0");
		assertEquals(noCorners, type("/MP createPortal a"));
		assertEquals("§7[§2MinoriaPortal§7] §c§lDas Portal wurde nicht gefunden!\n", type("/MP remove nothing"));
		assertEquals("[Konsole] §7[§2MinoriaPortal§7] §c§lNur Spieler können diesen Befehl nutzen!\n", type("console /MP list"));
	}

	@Test
	void boxHoldsBoundsInclusiveWithCornersInEitherOrder() {
		// Bounds are inclusive (x 4, y 66 and z 4 are in), corners may come in any order, even
		// mixed per axis as in the third check, and 0.5 past a face or another world is out.
		Location low = at(0, 64, 0), high = at(4, 66, 4);
		assertTrue(Methods.playerinregion(at(4, 64, 2), low, high));
		assertTrue(Methods.playerinregion(at(0, 66, 4), high, low));
		assertTrue(Methods.playerinregion(at(0, 64, 4), at(0, 66, 0), at(4, 64, 4)));
		assertFalse(Methods.playerinregion(at(2, 66.5, 2), low, high));
		assertFalse(Methods.playerinregion(at(-0.5, 65, 2), high, low));
		assertFalse(Methods.playerinregion(at(2, 65, 4.5), low, high));
		assertFalse(Methods.playerinregion(new Location(() -> "nether", 2, 65, 2), low, high));
	}

	private static Location at(double x, double y, double z) {
		return new Location(WORLD, x, y, z);
	}
}
