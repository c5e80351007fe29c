/*
 * Tests that check the game's option class as patched at start by the mod's mixins, and the prompt
 * screen that joining a world opens. All tests use the client that Game has already started.
 */
package net.welnodex.dcmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_315;
import net.minecraft.class_3419;
import net.minecraft.class_7172;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The mixins as the start applies them, and the prompt screen that joining opens. */
class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    void gammaIsTheMixinsWideOption() throws Exception {
        // The field is private, so it is read by reflection from a freshly built options object.
        Field gammaField = class_315.class.getDeclaredField("field_1840");
        gammaField.setAccessible(true);
        class_7172<Double> gamma = (class_7172<Double>) gammaField.get(new class_315(Game.client, new File("options.txt")));
        assertEquals(1.0, gamma.method_41753());
        // The callbacks define the slider's accepted range: 0 through 100, rejecting 101.
        Field slider = class_7172.class.getDeclaredField("callbacks");
        slider.setAccessible(true);
        class_7172.Callbacks<Double> reaches = (class_7172.Callbacks<Double>) slider.get(gamma);
        assertTrue(reaches.accepts(0.0) && reaches.accepts(1.0) && reaches.accepts(100.0) && !reaches.accepts(101.0));
        // method_41748 still stores both 100 and -3, although -3 is outside what the callbacks
        // accept. Setting does not validate.
        for (double value : new double[] {100.0, -3.0}) {
            gamma.method_41748(value);
            assertEquals(value, gamma.method_41753());
        }
    }

    @Test
    void setValueStoresAnyValueAndCallsBackOnceLoaded() {
        class_7172<Double> volume = Game.client.field_1690.method_45578(class_3419.MUSIC);
        // 5.0 is stored as is, even above the usual 0 to 1 volume range.
        volume.method_41748(5.0);
        assertEquals(5.0, volume.method_41753());

        AtomicInteger calls = new AtomicInteger();
        // Test option: its validator accepts values below 10, and its change callback counts its
        // calls.
        class_7172<Integer> option = new class_7172<>("test", class_7172.method_42399(), (text, value) -> text,
                value -> value < 10, Integer::valueOf, 0, value -> calls.incrementAndGet());
        Object worldRenderer = Game.client.field_1769;
        // With field_1769 null, setting stores the value but the callback does not run. The field
        // is restored so later code sees it.
        Game.client.field_1769 = null;
        option.method_41748(1);
        Game.client.field_1769 = worldRenderer;
        assertEquals(1, option.method_41753());
        assertEquals(0, calls.get());
        // 20 fails the validator yet is stored, and the callback runs exactly once.
        option.method_41748(20);
        assertEquals(20, option.method_41753());
        assertEquals(1, calls.get());

        class_7172<Integer> failing = new class_7172<>("test", class_7172.method_42399(), (text, value) -> text,
                value -> true, Integer::valueOf, 0, value -> { throw new IllegalStateException("fails"); });
        // The callback throws, yet the value is kept and no exception escapes method_41748.
        failing.method_41748(3);
        assertEquals(3, failing.method_41753());
    }

    @Test
    void promptRendersAndNoClosesIt() throws Exception {
        // printed returns once the last prompt line appears on standard output, so the whole
        // render is captured.
        String rendered = Game.printed(() -> Main.join(Game.client, 4), "[SCREEN] IP: 127.0.0.1  Port: 5555");
        // Buttons render before the two text lines, and the order is checked.
        assertEquals(List.of("[SCREEN] [Yes]", "[SCREEN] [No]", "[SCREEN] Do you wish to connect to your Python Socket?",
                "[SCREEN] IP: 127.0.0.1  Port: 5555"), rendered.lines().filter(line -> line.startsWith("[SCREEN]")).toList());
        int before = Game.chat().size();
        Main.press(Game.client, "No");
        // Pressing No leaves field_1755 null.
        assertNull(Game.client.field_1755);
        // Exactly these two lines are added, compared by the sublist after the count taken before.
        assertEquals(List.of("[DCMP] DCMP is ready but not connected to Python.", "[DCMP] To reconnect later, simply rejoin the world."),
                Game.chat().subList(before, Game.chat().size()));
    }
}
