// Example host for NeoForge and the game: loads the mod, starts a server, and plays one player's actions from standard input.
package example;

import com.norvanex.cityworldcompass.*;
import java.io.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Run {
	public final MinecraftServer server;
	public final ServerPlayer player;

	/** Loads the mod as NeoForge does, starts the server, and puts a player at 0 64 0 with a compass in the main hand. */
	public Run(long seed) {
		IEventBus modBus = BusBuilder.builder().build();
		IEventBus gameBus = BusBuilder.builder().build();
		new CityWorldCompass(modBus, new ModContainer(CityWorldCompass.class.getAnnotation(Mod.class).value()));
		// NeoForge finds every @EventBusSubscriber class by scanning; here only SelfTest is
		// checked, and it goes on the game bus.
		if (SelfTest.class.isAnnotationPresent(EventBusSubscriber.class)) {
			gameBus.register(SelfTest.class);
		}
		// Only this mod-bus event is posted, so handlers for other loading events, such as common
		// setup, never run.
		modBus.post(new RegisterPayloadHandlersEvent());
		// Only two tabs are built, unlike NeoForge, which posts this event for every creative tab.
		for (ResourceKey<?> tab : List.of(CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.COMBAT)) {
			System.out.println("Creative tab " + tab.location().getPath() + ": "
					+ modBus.post(new BuildCreativeModeTabContentsEvent(tab)).items.stream().map(item -> item.asItem().getClass().getSimpleName()).toList());
		}
		server = new MinecraftServer(seed);
		player = new ServerPlayer(server.overworld());
		player.y = 64;
		player.hands[0] = new ItemStack(CityWorldCompass.URBAN_COMPASS);
		Minecraft.getInstance().player = player;
		gameBus.post(new ServerStartedEvent(server));
	}

	public static void main(String[] args) throws Exception {
		Run run = new Run(args.length > 0 ? Long.parseLong(args[0]) : 1L);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
			run.act(line.strip());
		}
		// A running self test finishes first.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("cityworld-compass-selftest")) {
				thread.join();
			}
		}
	}

	public void act(String line) throws InterruptedException {
		String[] words = line.split(" ");
		String rest = line.substring(words[0].length()).strip();
		InteractionHand hand = rest.equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		ItemStack stack = player.getItemInHand(hand);
		Screen screen = Minecraft.getInstance().gui.screen;
		boolean onScreen = List.of("type", "enter", "click", "double", "press").contains(words[0]);
		if (onScreen && screen == null || stack.getItem() == null && List.of("use", "tooltip").contains(words[0])) {
			return;
		}
		switch (words[0]) {
			case "use" -> stack.getItem().use(player.level(), player, hand);
			case "sneak" -> player.sneaking = !player.sneaking;
			case "swap" -> {
				player.hands[0] = player.hands[1];
				player.hands[1] = stack;
			}
			case "dim" -> player.level = server.getLevel(rest.equals("nether") ? Level.NETHER : Level.OVERWORLD);
			case "tooltip" -> stack.getItem().appendHoverText(stack, null, null, text -> System.out.println("[tooltip] " + text.getString()), null);
			case "wait" -> {
				for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(rest) * 1000); System.currentTimeMillis() < end; Thread.sleep(50)) {
					server.runTasks();
				}
				server.runTasks();
			}
			case "loot" -> {
				LootTable table = server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(words[1])));
				int compasses = 0;
				Random random = new Random();
				for (int i = Integer.parseInt(words[2]); i > 0; i--) {
					compasses += table.getRandomItems(new LootParams(), random).stream().filter(item -> item.is(CityWorldCompass.URBAN_COMPASS.get())).count();
				}
				System.out.println(words[1] + ": " + compasses + " compasses in " + words[2] + " chests");
			}
			case "type" -> {
				if (screen.getFocused() instanceof EditBox box) {
					box.setValue(box.getValue() + rest);
				}
			}
			case "enter" -> screen.keyPressed(new KeyEvent(257));
			case "press" -> screen.children().stream().filter(widget -> widget instanceof Button button && button.getMessage().getString().equals(rest))
					.forEach(button -> ((Button) button).onPress());
			case "click", "double" -> {
				ObjectSelectionList.Entry<?> row = ((ObjectSelectionList<?>) screen.children().get(2)).children().get(Integer.parseInt(rest) - 1);
				screen.mouseClicked(new MouseButtonEvent(row.getContentX(), row.getContentYMiddle()), words[0].equals("double"));
			}
			default -> { }
		}
		screen = Minecraft.getInstance().gui.screen;
		if (onScreen && screen == null) {
			System.out.println("[screen closed]");
		} else if (onScreen || words[0].equals("use") && screen != null) {
			// The menu: title, search text, and the text each row draws, the selected one marked.
			System.out.println("[screen] " + screen.getTitle().getString() + ", search: \"" + ((EditBox) screen.children().get(1)).getValue() + "\"");
			ObjectSelectionList<?> list = (ObjectSelectionList<?>) screen.children().get(2);
			for (ObjectSelectionList.Entry<?> row : list.children()) {
				StringJoiner drawn = new StringJoiner(" | ");
				row.extractContent(new GuiGraphicsExtractor(drawn::add), 0, 0, false, 0);
				System.out.println((row == list.getSelected() ? " > " : "   ") + (list.children().indexOf(row) + 1) + " " + drawn);
			}
		}
	}
}
