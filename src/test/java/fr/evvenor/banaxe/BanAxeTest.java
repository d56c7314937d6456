/*
 * Plays whole scenarios through a Console over a temporary plug-in folder, feeding it text
 * commands and collecting every line it prints. Tests join and quit players, craft and use axes,
 * click menu slots, kill players and advance ticks, then assert on the joined output. The helpers
 * build on each other: banMenu opens alice's ban menu, targetBob clicks bob's head, and debanMenu
 * bans bob and targets carol before opening the deban menu.
 */
package fr.evvenor.banaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Each job played on the stand-in server's console, as players do.
 */
class BanAxeTest {

    /**
     * The 3x3 grid row by row: the recipe's HH, HS, blank-S shape in the left two columns, the
     * third column empty.
     */
    private static final String BAN_GRID = "NETHERITE_INGOT NETHERITE_INGOT AIR NETHERITE_INGOT STICK AIR AIR STICK AIR";
    private static final String DEBAN_GRID = "GOLD_BLOCK GOLD_BLOCK AIR GOLD_BLOCK STICK AIR AIR STICK AIR";

    @TempDir
    Path folder;
    /**
     * Every printed line lands here; run clears it first, so each call returns only its own
     * commands' output.
     */
    private final List<String> out = new ArrayList<>();
    private Console console;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Also called within a test to start again on the same folder, so an edited config.yml is
        // read.
        console = new Console(folder.toFile(), out::add);
    }

    private String run(String... commands) {
        out.clear();
        for (String command : commands) console.execute(command);
        return String.join("\n", out);
    }

    private String banMenu() {
        // Heads follow join order, so alice sits in slot 0 and bob in slot 1, which later clicks
        // rely on.
        return run("join alice", "join bob", "craft alice " + BAN_GRID, "use alice");
    }

    private String targetBob() {
        banMenu();
        return run("click alice 1");
    }

    // bob banned, carol under a timer, alice holding the deban axe
    private String debanMenu() {
        targetBob();
        // One tick after bob's death he is banned and gone, so in the reopened ban menu slot 1 is
        // carol.
        run("kill bob", "tick 1", "join carol", "use alice", "click alice 1");
        return run("craft alice " + DEBAN_GRID, "use alice");
    }

    @Test
    void startWritesConfigReadOnNextStartAndStopCancelsTimers() throws Exception {
        Path config = folder.resolve("plugins/BanAxe/config.yml");
        assertTrue(Files.readString(config).contains("timer-duration: 3600"));
        targetBob();
        // stop cancels bob's timer, so 200 ticks later nothing is printed.
        assertEquals("", run("stop", "tick 200"));
        // Read at the restart below, 20 seconds is short enough for bob to survive within 400
        // ticks.
        Files.writeString(config, "timer-duration: 20\n");
        start();
        targetBob();
        assertTrue(run("tick 400").contains("[broadcast] ⚔ bob a survécu au timer de ban !"));
    }

    @Test
    void craftsBanAxe() {
        assertTrue(run("join alice", "craft alice " + BAN_GRID).endsWith("[alice] holds NETHERITE_AXE Hache de Ban"));
    }

    @Test
    void craftsDebanAxe() {
        assertTrue(run("join alice", "craft alice " + DEBAN_GRID).endsWith("[alice] holds GOLDEN_AXE Hache de Déban"));
    }

    @Test
    void onlyRightClickWithBanAxeOpensBanMenu() {
        assertTrue(banMenu().endsWith("[alice] menu: Hache de Ban - Choisir une cible\n  0: PLAYER_HEAD alice\n  1: PLAYER_HEAD bob"));
        assertTrue(run("use alice RIGHT_CLICK_BLOCK").contains("menu: Hache de Ban"));
        assertEquals("", run("use alice LEFT_CLICK_AIR"));
        // The one line comes from give: an axe without the model number opens no menu.
        assertEquals("[alice] holds NETHERITE_AXE", run("give alice NETHERITE_AXE", "use alice"));
    }

    @Test
    void clickingHeadStartsTimer() {
        String clicked = targetBob();
        assertTrue(clicked.startsWith("[alice] menu closed\n[alice] ⚔ Tu as ciblé bob !"));
        assertTrue(clicked.contains("[bob] ⚠ ATTENTION ! alice a lancé une Hache de Ban sur toi !"));
        assertTrue(clicked.contains("[broadcast] ⚔ alice a ciblé bob avec une Hache de Ban !"));
        // 200 ticks take 10 seconds off the hour: 3600 s leaves 59m 50s.
        assertTrue(run("tick 200").contains("[bob] ⚠ Tu es ciblé par une hache de ban ! Il te reste 59m 50s"));
    }

    @Test
    void banMenuRefusesOwnHeadOfflineTargetAndSecondTimer() {
        banMenu();
        assertEquals("[alice] ✘ Tu ne peux pas te bannir toi-même !", run("click alice 0"));
        // Slot 5 of the two-head menu is empty, so the click prints nothing.
        assertEquals("", run("click alice 5"));
        // bob leaves while the menu is open, so clicking his head is refused and the menu closes.
        assertTrue(run("quit bob", "click alice 1").endsWith("[alice] ✘ Ce joueur n'est plus connecté.\n[alice] menu closed"));
        run("join bob", "use alice", "click alice 1", "use alice");
        assertTrue(run("click alice 1").startsWith("[alice] ⚠ bob a déjà un timer actif ! Temps restant: "));
    }

    @Test
    void timerRemindsThenTargetSurvivesAndLaterDeathBansNobody() {
        targetBob();
        // 72000 ticks span the whole hour: reminders at 59m 50s, every 10 minutes down to 10m, at
        // 1m, then every 10 seconds down to 0s.
        String ticked = run("tick 72000");
        // Keeps bob's warnings and cuts each to the time between "reste" and "pour".
        List<String> reminders = out.stream().filter(line -> line.startsWith("[bob] ⚠"))
            .map(line -> line.replaceAll(".*reste (.*) pour.*", "$1")).toList();
        assertEquals(List.of("59m 50s", "50m 0s", "40m 0s", "30m 0s", "20m 0s", "10m 0s", "1m 0s",
            "50s", "40s", "30s", "20s", "10s", "0s"), reminders);
        assertTrue(ticked.contains("[alice] ⚔ Timer ban sur bob : 59m 50s restant."));
        assertTrue(ticked.contains("[bob] ✔ Tu as survécu ! Le timer de ban est expiré."));
        assertTrue(ticked.contains("[alice] ✘ Le timer de ban sur bob a expiré."));
        assertTrue(ticked.endsWith("[broadcast] ⚔ bob a survécu au timer de ban !"));
        // After expiry a death bans nobody, so this prints nothing.
        assertEquals("", run("kill bob", "tick 200"));
    }

    @Test
    void deathDuringTimerBansKicksAndStopsTimer() {
        targetBob();
        // The death only logs the ban; the kick and the broadcast follow one tick later.
        assertEquals("[log] [BanAxe] bob a ete banni par alice", run("kill bob"));
        assertEquals("[bob] kicked: Tu as ete banni. Banni par: alice\n[broadcast]  Axe bob a ete banni par alice !",
            run("tick 1"));
        assertEquals("", run("tick 200"));
    }

    @Test
    void bannedPlayerIsRefusedWithBanReasonOrDefault() {
        targetBob();
        run("kill bob", "tick 1");
        assertEquals("[bob] refused KICK_BANNED: Tu as ete banni. Banni par: alice", run("join bob"));
        // A ban with a null reason is refused with the default text.
        Bukkit.getBanList(BanList.Type.PROFILE).addBan(Bukkit.getOfflinePlayer("carol").getPlayerProfile(), null, null, null);
        assertEquals("[carol] refused KICK_BANNED: Tu es banni de ce serveur.", run("join carol"));
    }

    @Test
    void quitKeepsTimerAndReturningPlayerIsStillTarget() {
        targetBob();
        assertTrue(run("quit bob").startsWith("[log] [BanAxe] bob deconnecte avec timer actif ("));
        // Quitting keeps the timer running; only alice gets this update while bob is away.
        assertEquals("[alice] ⚔ Timer ban sur bob : 59m 50s restant.", run("tick 200"));
        assertTrue(run("join bob", "kill bob", "tick 1").contains("[bob] kicked: "));
    }

    @Test
    void debanMenuListsBannedAndTargetedPlayers() {
        assertTrue(debanMenu().endsWith("[alice] menu: Hache de Déban - Choisir un joueur\n  0: PLAYER_HEAD bob\n  1: PLAYER_HEAD carol"));
    }

    @Test
    void debanLiftsBanAndCancelsTimer() {
        debanMenu();
        // Slot 0 is bob, so his ban is lifted and his next join succeeds.
        assertEquals("[alice] menu closed\n[broadcast]  bob a ete debanni par alice !", run("click alice 0"));
        assertEquals("[bob] joined", run("join bob"));
        // Slot 0 is now carol: her timer is cancelled though she has no ban.
        String saved = run("use alice", "click alice 0");
        assertTrue(saved.contains("[alice] ✔ Timer de ban annulé pour carol !\n[carol] ✔ alice a annulé le timer de ban sur toi !"));
        assertTrue(saved.endsWith("[alice] ⚠ carol n'est pas dans la ban list (mais le timer a été annulé si actif)."));
        assertEquals("", run("tick 200"));
    }

    @Test
    void debanHeadWhoseOwnerHasNoNameIsRefused() {
        run("join alice");
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        // A UUID the server has never seen yields an owner with no name.
        meta.setOwningPlayer(Bukkit.getOfflinePlayer(UUID.randomUUID()));
        head.setItemMeta(meta);
        Inventory menu = Bukkit.createInventory(null, 9, "Hache de Déban - Choisir");
        menu.setItem(0, head);
        Bukkit.getServer().getPlayerExact("alice").openInventory(menu);
        assertEquals("[alice] ✘ Impossible de trouver ce joueur.\n[alice] menu closed", run("click alice 0"));
    }
}
