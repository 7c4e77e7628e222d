/*
 * Stand-in for a Minecraft server with the Bukkit API, not part of the plug-in's jar: it loads the plug-in
 * from plugin.yml as a server does, with one world, a console and one player who, line by line from
 * standard input, types commands, clicks blocks and moves.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, World, CommandSender {
	private final PrintStream out;
	/** Keyed by each command's name and aliases in lower case. */
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final StandInPlayer player = new StandInPlayer();
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public StandInServer(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) description.get("commands");
		for (Map.Entry<String, Map<String, List<String>>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : entry.getValue().get("aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	/** One line the player typed: a command, a click on a block, a move, or op and deop; or a command on the console. */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		boolean console = words.length > 1 && words[0].equals("console") && words[1].startsWith("/");
		if (console) {
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		String word = words[0];
		PluginCommand command = word.startsWith("/") ? commands.get(word.substring(1).toLowerCase()) : null;
		double[] at = numbers(words);
		if (command != null) {
			command.getExecutor().onCommand(console ? this : player, command, word.substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (word.equals("op") || word.equals("deop")) {
			player.op = word.equals("op");
		} else if ((word.equals("left") || word.equals("right")) && at != null && at.length == 3) {
			Location block = new Location(this, at[0], at[1], at[2]);
			PlayerInteractEvent event = new PlayerInteractEvent(player, word.equals("left") ? Action.LEFT_CLICK_BLOCK
					: Action.RIGHT_CLICK_BLOCK, player.items.isEmpty() ? null : player.items.get(0), () -> block);
			call(event);
			if (event.isCancelled()) {
				out.println("[Server] Klick abgebrochen");
			}
		} else if (word.equals("move") && at != null && (at.length == 3 || at.length == 5)) {
			float yaw = at.length == 5 ? (float) at[3] : player.location.getYaw();
			float pitch = at.length == 5 ? (float) at[4] : player.location.getPitch();
			player.location = new Location(this, at[0], at[1], at[2], yaw, pitch);
			call(new PlayerMoveEvent(player));
		} else {
			out.println("[Server] Zeile nicht verstanden: " + line);
		}
	}

	/** The numbers after the first word, or null when one of them is none. */
	private static double[] numbers(String[] words) {
		double[] numbers = new double[words.length - 1];
		try {
			for (int i = 1; i < words.length; i++) {
				numbers[i - 1] = Double.parseDouble(words[i]);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return numbers;
	}

	/** Hands the event to each registered listener's @EventHandler methods that take it. */
	private void call(Object event) throws Exception {
		// Finds only public @EventHandler methods and calls them without priorities, unlike
		// Bukkit, which also finds non-public ones, orders them by priority and honours
		// ignoreCancelled.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		return getName().equals(name) ? this : null;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored; Bukkit keeps listeners per plugin.
		listeners.add(listener);
	}

	@Override
	public String getName() {
		return "world";
	}

	/** The console, which holds every permission. */
	@Override
	public void sendMessage(String message) {
		out.println("[Konsole] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	/** Not op at first: without op the player holds no permission, with it every one. */
	private class StandInPlayer implements Player, PlayerInventory {
		private final List<ItemStack> items = new ArrayList<ItemStack>();
		private Location location = new Location(StandInServer.this, 0.5, 64, 0.5);
		private boolean op;

		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return op;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public PlayerInventory getInventory() {
			return this;
		}

		@Override
		public boolean teleport(Location to) {
			location = to;
			out.println("[Server] Teleportiert nach " + (to.getWorld() == null ? null : to.getWorld().getName()) + " "
					+ to.getX() + " " + to.getY() + " " + to.getZ() + " Yaw " + to.getYaw() + " Pitch " + to.getPitch());
			return true;
		}

		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
			for (ItemStack item : stacks) {
				items.add(item);
				out.println("[Server] Item erhalten: " + item.getType());
			}
			// Always an empty map, so every item counts as fitting, unlike a real inventory, which
			// answers the leftovers when full.
			return new HashMap<Integer, ItemStack>();
		}
	}
}
