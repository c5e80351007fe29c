/*
 * Tests that read the JSON files the mod wrote into config/ while the game started and joined a
 * world, and check their values, exact serialized forms and entry counts. The last test checks
 * effect lookup by name instead. The static block runs before any test, so every file already
 * exists when it is read.
 */
package net.welnodex.dcmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1294;

import org.junit.jupiter.api.Test;

/** What joining the world wrote to config/. */
class DumpersTest {
    static {
        // Touching Game.client runs Game's static initializer, which writes combined.json,
        // launches and joins. Without it, a test run alone would find no files and
        // Files.readString would throw NoSuchFileException.
        Game.client.getClass();
    }

    static JsonElement read(String file) throws Exception {
        // The path is relative to the working directory, the same config/ that Game creates. A
        // missing or malformed file fails the test with an exception rather than an assertion.
        return JsonParser.parseString(Files.readString(Path.of("config", file)));
    }

    @Test
    void attributes() throws Exception {
        JsonObject attributes = read("attributes.json").getAsJsonObject();
        JsonObject health = attributes.getAsJsonObject("max_health");
        assertEquals("Max Health", health.get("name").getAsString());
        assertEquals("minecraft:max_health", health.get("id").getAsString());
        assertEquals(20.0, health.get("defaultValue").getAsDouble());
        // The exact count makes extra dumped attributes fail too, not just missing ones.
        assertEquals(3, attributes.size());
    }

    @Test
    void effects() throws Exception {
        JsonObject effects = read("effects.json").getAsJsonObject();
        // Comparing toString pins key order as well as values, because Gson's JsonObject keeps
        // insertion order. A writer that reorders fields fails here.
        assertEquals("{\"id\":\"minecraft:instant_health\",\"translationKey\":\"effect.minecraft.instant_health\","
                + "\"beneficial\":true,\"instant\":true,\"category\":\"beneficial\",\"color\":\"#F82423\"}",
                effects.get("instant_health").toString());
        assertEquals("harmful", effects.getAsJsonObject("slowness").get("category").getAsString());
        // This file is keyed by the static field name, not the effect id. The entry carries both.
        JsonObject vanilla = read("dcmp_vanilla_effects.json").getAsJsonObject().getAsJsonObject("field_5904");
        assertEquals("minecraft:speed", vanilla.get("id").getAsString());
        assertEquals("field_5904", vanilla.get("fieldName").getAsString());
    }

    @Test
    void keys() throws Exception {
        JsonObject keys = read("keys.json").getAsJsonObject();
        // Exactly 33 keybindings. Adding or dropping one fails.
        assertEquals(33, keys.size());
        assertEquals("{\"keyCode\":0,\"displayName\":\"Left Button\",\"translationKey\":\"key.attack\","
                + "\"keyTranslationKey\":\"key.mouse.left\",\"category\":\"key.categories.gameplay\","
                + "\"isDefault\":true,\"keyType\":\"mouse\"}", keys.get("key.attack").toString());
        assertEquals("1", keys.getAsJsonObject("key.hotbar.1").get("displayName").getAsString());
    }

    @Test
    void languages() throws Exception {
        JsonObject languages = read("languages.json").getAsJsonObject();
        // "bidirectional" is written as the string "true", not a JSON boolean. The name follows
        // the language's name + " (" + region + ")" form.
        assertEquals("{\"bidirectional\":\"true\",\"code\":\"he_il\",\"name\":\"עברית (ישראל)\",\"region\":\"ישראל\"}",
                languages.get("he_il").toString());
        assertEquals(3, languages.size());
    }

    @Test
    void options() throws Exception {
        // The dump mirrors combined.json from Game but is keyed by field name, and drops each
        // option's own name. For bool and enum entries "values" comes before "kind", so the order
        // is part of what is checked.
        assertEquals("{\"field_1840\":{\"kind\":\"double\"},\"field_1870\":{\"kind\":\"int\"},"
                + "\"field_1848\":{\"values\":[\"true\",\"false\"],\"kind\":\"bool\"},"
                + "\"field_1829\":{\"values\":[\"LEFT\",\"RIGHT\"],\"kind\":\"enum\"}}", read("options.json").toString());
    }

    @Test
    void soundCategories() throws Exception {
        // The raw text is read, not just parsed, so the prefix check can see the exact formatting:
        // no whitespace, and name, id and desc in that order.
        String written = Files.readString(Path.of("config/soundcategories.json"));
        assertEquals(10, JsonParser.parseString(written).getAsJsonArray().size());
        // The whole file is passed as the failure message, so a mismatch shows what was written.
        assertTrue(written.startsWith("[{\"name\":\"MASTER\",\"id\":\"master\",\"desc\":\"\"},{"), written);
    }

    @Test
    void effectEntryByName() {
        // Both the bare and the namespaced name must resolve to the very same instance.
        assertSame(class_1294.field_5904, DcmpClient.getEffect("speed").value());
        assertSame(class_1294.field_5904, DcmpClient.getEffect("minecraft:speed").value());
    }
}
