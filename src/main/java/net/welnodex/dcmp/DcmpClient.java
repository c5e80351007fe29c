package net.welnodex.dcmp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7172;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-only entry point; all of its socket state is static, so at most one connection is tracked
 * at a time, whichever screen or handler started it.
 */
@Environment(EnvType.CLIENT)
public class DcmpClient implements ClientModInitializer
{
    public static final Logger logger = LoggerFactory.getLogger(Dcmp.MOD_ID);
    /**
     * Set by the reader thread once the connection opens, and cleared by disconnectSocket; the
     * reader thread's finally block closes it but leaves the reference in place.
     */
    private static Socket currentSocket = null;
    /**
     * Holds the last reader thread started by the Yes button so disconnectSocket can interrupt it.
     */
    private static Thread socketThread = null;
    /**
     * Volatile because the reader thread reads it while the game thread clears it in
     * disconnectSocket; the reader loop checks it before each readLine, and its catch block
     * reports an error only while it is still true.
     */
    private static volatile boolean keepRunning = false;

    /**
     * ANSI escape sequences for console colouring in logcon: reset, bright black (gray) and bright
     * magenta (pink).
     */
    static final String RESET = "\u001B[0m";
    static final String GRAY = "\u001B[90m";
    static final String PINK = "\u001B[95m";

    /**
     * Keyed by the lowercased method name minus its "get" prefix, filled again on every join by
     * cacheOptions; entries with the same key overwrite earlier ones.
     */
    private final Map<String, class_7172<?>> optionMap = new HashMap<>();

    /**
     * Scans only the methods declared on the runtime class of client.field_1690 and keeps those
     * that take no arguments and return exactly class_7172. Each one whose name starts with "get"
     * is invoked, and the result is stored under the rest of the name in lower case; a method
     * getFov would land under "fov". Any reflection failure prints a stack trace and abandons the
     * remaining methods, keeping those already cached.
     */
    private void cacheOptions(class_310 client)
    {
        try
        {
            Method[] methods = client.field_1690.getClass().getDeclaredMethods();

            for (Method m : methods)
            {
                if (m.getParameterCount() == 0 && m.getReturnType() == class_7172.class)
                {
                    String name = m.getName();
                    if (name.startsWith("get"))
                    {
                        name = name.substring(3).toLowerCase();
                        class_7172<?> option = (class_7172<?>) m.invoke(client.field_1690);
                        optionMap.put(name, option);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Linear search over the field_1839 array, comparing each entry's method_1431 string without
     * regard to case; the first match wins, and null means no entry matched, which the setkey
     * command reports to chat.
     */
    private class_304 getkeybytranslationkey(class_310 client, String tkey)
    {
        for (class_304 kb : client.field_1690.field_1839)
        {
            if (kb.method_1431().equalsIgnoreCase(tkey))
                return kb;
        }
        return null;
    }

    /**
     * Maps a fixed, case-insensitive field name to one binding held on client.field_1690, so
     * "ForwardKey" and "forwardkey" give the same result. Each hotbar slot answers to two
     * spellings: "hotbarkeys[0]" and "slot1key" both give index 0 of field_1852, up to index 8 for
     * slot 9. Any other name returns null.
     */
    private static class_304 getkeybyfield(class_310 client, String fname)
    {
        class_304 binding;

        switch (fname.toLowerCase())
        {
            case "forwardkey": binding = client.field_1690.field_1894; break;
            case "backkey": binding = client.field_1690.field_1881; break;
            case "leftkey": binding = client.field_1690.field_1913; break;
            case "rightkey": binding = client.field_1690.field_1849; break;
            case "jumpkey": binding = client.field_1690.field_1903; break;
            case "sneakkey": binding = client.field_1690.field_1832; break;
            case "sprintkey": binding = client.field_1690.field_1867; break;
            case "dropkey": binding = client.field_1690.field_1869; break;
            case "inventorykey": binding = client.field_1690.field_1822; break;
            case "chatkey": binding = client.field_1690.field_1890; break;
            case "playerlistkey": binding = client.field_1690.field_1907; break;
            case "pickitemkey": binding = client.field_1690.field_1871; break;
            case "attackkey": binding = client.field_1690.field_1886; break;
            case "usekey": binding = client.field_1690.field_1904; break;
            case "screenshotkey": binding = client.field_1690.field_1835; break;
            case "toggleperspectivekey": binding = client.field_1690.field_1824; break;
            case "smoothcamerakey": binding = client.field_1690.field_1816; break;
            case "fullscreenkey": binding = client.field_1690.field_1836; break;
            case "spectatoroutlineskey": binding = client.field_1690.field_1906; break;
            case "swaphandskey": binding = client.field_1690.field_1831; break;
            case "loadtoolbaractivatorkey": binding = client.field_1690.field_1874; break;
            case "savetoolbaractivatorkey": binding = client.field_1690.field_1879; break;
            case "advancementskey": binding = client.field_1690.field_1844; break;
            case "socialinteractionskey": binding = client.field_1690.field_26845; break;

            case "hotbarkeys[0]", "slot1key": binding = client.field_1690.field_1852[0]; break;
            case "hotbarkeys[1]", "slot2key": binding = client.field_1690.field_1852[1]; break;
            case "hotbarkeys[2]", "slot3key": binding = client.field_1690.field_1852[2]; break;
            case "hotbarkeys[3]", "slot4key": binding = client.field_1690.field_1852[3]; break;
            case "hotbarkeys[4]", "slot5key": binding = client.field_1690.field_1852[4]; break;
            case "hotbarkeys[5]", "slot6key": binding = client.field_1690.field_1852[5]; break;
            case "hotbarkeys[6]", "slot7key": binding = client.field_1690.field_1852[6]; break;
            case "hotbarkeys[7]", "slot8key": binding = client.field_1690.field_1852[7]; break;
            case "hotbarkeys[8]", "slot9key": binding = client.field_1690.field_1852[8]; break;
            default:binding = null; break;
        }

        return binding;
    }

    /**
     * Posts a local chat line: a gray "[", a "DCMP" tag, a gray "] " and then the message. lchat
     * and modchat differ only in the class_124 colour given to the message part.
     */
    public static void lchat(String message)
    {
        class_2561 chatMsg = class_2561.method_43473()
                .method_10852(class_2561.method_43470("[").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("DCMP").method_27692(class_124.field_1076))
                .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(message).method_27692(class_124.field_1068));

        // Goes through the static client instance rather than a parameter, so it must run where
        // field_1705 already exists, that is once the in-game HUD is set up.
        class_310.method_1551().field_1705.method_1743().method_1812(chatMsg);
    }

    public static void modchat(String message)
    {
        class_2561 chatMsg = class_2561.method_43473()
                .method_10852(class_2561.method_43470("[").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("DCMP").method_27692(class_124.field_1076))
                .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(message).method_27692(class_124.field_1061));

        class_310.method_1551().field_1705.method_1743().method_1812(chatMsg);
    }

    /**
     * One entry of combined.json: field is the name of a declared field on class_315, and kind
     * chooses how handleOptionCommand parses the value ("double", "int", "bool" or "enum"). values
     * is null when the JSON has no "values" key or holds JSON null there.
     */
    @Environment(EnvType.CLIENT)
    public static class OptionInfo
    {
        public String field;
        public String kind;
        public List<String> values;

        public OptionInfo(String field, String kind, List<String> values)
        {
            this.field = field;
            this.kind = kind;
            this.values = values;
        }
    }

    /**
     * Keys are the top-level keys of combined.json in lower case; handleOptionCommand lowercases
     * its lookup to match. Filled only by loadCombinedJson and never cleared.
     */
    private static Map<String, OptionInfo> combinedOptionMap = new HashMap<>();

    /**
     * Reads combined.json from the Fabric config directory once, during client init. A missing
     * file only prints a notice, leaving the map empty so every option command reports "Option not
     * found".
     */
    public static void loadCombinedJson()
    {
        try
        {
            Path configFolder = FabricLoader.getInstance().getConfigDir();
            Path combinedJsonPath = configFolder.resolve("combined.json");

            if (!combinedJsonPath.toFile().exists())
            {
                System.out.println("combined.json not found in config folder: " + combinedJsonPath);
                return;
            }

            try (Reader reader = new FileReader(combinedJsonPath.toFile()))
            {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

                for (Map.Entry<String, JsonElement> entry : root.entrySet())
                {
                    // Each top-level value must be an object carrying "kind" and "field"; a
                    // missing key or a non-object value throws, and the catch below then stops the
                    // loop, keeping only the entries already stored.
                    JsonObject obj = entry.getValue().getAsJsonObject();

                    String kind = obj.get("kind").getAsString();

                    List<String> values = null;
                    if (obj.has("values") && !obj.get("values").isJsonNull())
                    {
                        values = new ArrayList<>();
                        for (JsonElement v : obj.get("values").getAsJsonArray())
                            values.add(v.getAsString());
                    }

                    String field = obj.get("field").getAsString();

                    // Keys that differ only in case collapse to one entry, the later one in file
                    // order winning; an entry "FOV" is stored under "fov".
                    combinedOptionMap.put(entry.getKey().toLowerCase(), new OptionInfo(field, kind, values));
                }
            }

            System.out.println("Loaded combined.json with " + combinedOptionMap.size() + " options.");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Resolves command through combinedOptionMap, reads the named field of class_315 by reflection
     * from client.field_1690, and sets the option it holds by parsing valueStr according to kind.
     * Parse failures, an unknown field name or a null field value throw and are caught at the end,
     * printing a stack trace and leaving the option unchanged.
     */
    public static void handleOptionCommand(class_310 client, String command, String valueStr)
    {
        OptionInfo optionInfo = combinedOptionMap.get(command.toLowerCase());
        if (optionInfo == null)
        {
            System.out.println("Option not found: " + command);
            return;
        }

        try
        {
            Field field = class_315.class.getDeclaredField(optionInfo.field);
            // The field may be private, so access is forced before reading it from
            // client.field_1690.
            field.setAccessible(true);
            Object optionObj = field.get(client.field_1690);
            System.out.println("Option " + command + " stored as: " + optionObj.getClass());

            // The switch on kind is case-sensitive: "Int" or "BOOL" in the JSON falls through to
            // the unsupported-type message.
            switch (optionInfo.kind)
            {
                case "double":
                    double val = Double.parseDouble(valueStr);
                    ((class_7172<Double>) optionObj).method_41748(val);
                    break;

                case "int":
                    int vali = Integer.parseInt(valueStr);
                    ((class_7172<Integer>) optionObj).method_41748(vali);
                    break;

                case "bool":
                    // Boolean.parseBoolean returns true only for "true" in any case; "yes", "1" or
                    // any other text sets false rather than failing.
                    boolean valbool = Boolean.parseBoolean(valueStr);
                    ((class_7172<Boolean>) optionObj).method_41748(valbool);
                    break;

                case "enum":
                    // The value's type is read from the option's current value, so a null current
                    // value throws here and is caught at the end.
                    if (optionObj instanceof class_7172<?> simpleOption)
                    {
                        Object currentValue = simpleOption.method_41753();
                        Class<?> valueClass = currentValue.getClass();

                        if (Enum.class.isAssignableFrom(valueClass))
                        {
                            // Enum.valueOf needs the exact constant name, so the input is
                            // uppercased: "fancy" looks up FANCY, and a name with no such constant
                            // throws IllegalArgumentException, caught below.
                            Enum<?> newValue = Enum.valueOf((Class<Enum>) valueClass, valueStr.toUpperCase());
                            @SuppressWarnings("unchecked")
                            class_7172<Enum<?>> enumOption = (class_7172<Enum<?>>) optionObj;
                            enumOption.method_41748(newValue);
                        }
                        else
                        {
                            // Enum-like values: match a static constant by its string form
                            boolean set = false;

                            // Only fields declared on the value's own class are scanned, and the
                            // first static field whose toString matches valueStr ignoring case is
                            // used; inherited constants are not considered.
                            for (Field f : valueClass.getDeclaredFields())
                            {
                                if (Modifier.isStatic(f.getModifiers()))
                                {
                                    f.setAccessible(true);
                                    Object candidate = f.get(null);
                                    if (candidate != null && candidate.toString().equalsIgnoreCase(valueStr))
                                    {
                                        (( class_7172<Object> ) simpleOption).method_41748(candidate);
                                        set = true;
                                        break;
                                    }
                                }
                            }

                            if (!set)
                                System.out.println("Could not set enum-like option " + command + " to " + valueStr);
                        }
                    }
                    break;

                default:
                    System.out.println("Unsupported option type: " + optionInfo.kind);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the slf4j logger with a coloured "[DCMP]" tag; the ANSI sequences appear literally
     * in log sinks that don't render them.
     */
    public static void logcon(String message)
    {
        logger.info(GRAY + "[" + PINK + "DCMP" + GRAY + "]" + RESET + " " + message);
    }

    /**
     * A name containing ":" is parsed as a full identifier; otherwise the "minecraft" namespace is
     * used, so "speed" becomes minecraft:speed. Returns null when the registry has no entry for
     * that identifier.
     */
    public static class_6880<class_1291> getEffect(String name)
    {
        class_2960 id = name.contains(":") ? class_2960.method_60654(name) : class_2960.method_60655("minecraft", name);
        return class_7923.field_41174.method_10223(id).orElse(null);
    }

    /**
     * Clears keepRunning first so the reader thread, whose readLine fails once the socket is
     * closed, sees the flag down and skips its error message. Then the socket is closed, a chat
     * notice posted, and the thread interrupted; both references are nulled even if close failed.
     */
    private static void disconnectSocket()
    {
        keepRunning = false;

        // The chat notice is posted only when an open socket was actually closed, so calling this
        // with nothing connected (for example on every world leave) stays silent.
        if (currentSocket != null && !currentSocket.isClosed())
        {
            try
            {
                currentSocket.close();
                logcon("Socket disconnected");

                class_2561 disconnectMsg = class_2561.method_43473()
                        .method_10852(class_2561.method_43470("[Python] ").method_27692(class_124.field_1078))
                        .method_10852(class_2561.method_43470("Disconnected from socket")
                                .method_27692(class_124.field_1054));

                class_310.method_1551().field_1705.method_1743().method_1812(disconnectMsg);
            }
            catch (Exception e)
            {
                logcon("Error closing socket: " + e.getMessage());
            }
        }

        if (socketThread != null && socketThread.isAlive())
        {
            socketThread.interrupt();
        }

        currentSocket = null;
        socketThread = null;
    }

    /**
     * All three must hold: the prompt screen uses this to choose between the Disconnect button and
     * the Yes/No pair, and to pick its heading and colour.
     */
    private static boolean isConnected()
    {
        return currentSocket != null && !currentSocket.isClosed() && keepRunning;
    }

    @Override
    public void onInitializeClient()
    {
        logcon("Client init running!");

        loadCombinedJson();

        // Leaving a world always tears the connection down, so a new join starts with nothing
        // connected and shows the Yes/No prompt again.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            logcon("Player disconnected - closing socket");
            disconnectSocket();
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            boolean isInSingleplayer = client.method_1542();
            logcon("isInSingleplayer(): " + isInSingleplayer);

            // Re-run on every join, refreshing optionMap from the current client.field_1690.
            cacheOptions(client);

            // The dumpers and the prompt only run when field_1724 is already set at join time;
            // otherwise nothing further happens for this join.
            if (client.field_1724 != null)
            {
                logcon("Inside world");

                AttributeDumper.dump();
                EffectsDumper.dumpAllEffects();
                KeyDumper.dump();
                LanguageDumper.dump();
                OptionsDumper.dump();
                SoundDumper.dump();

                // The screen is built and opened as a task on the game thread; currentScreen is
                // captured when this task runs, so Yes can return to whatever was showing before
                // the prompt.
                client.execute(() -> {
                    class_437 currentScreen = client.field_1755;

                    // An anonymous screen: method_25426 lays out the buttons each time it is
                    // initialised, and method_25394 draws the background and the two lines of
                    // text.
                    class_437 socketPromptScreen = new class_437(class_2561.method_43470("Connect to Python Socket")) {
                        @Override
                        protected void method_25426()
                        {
                            super.method_25426();

                            // Buttons sit on the row at centerY; with a 400-pixel-wide screen
                            // centerX is 200, so Disconnect spans 150 to 250, Yes spans 90 to 190
                            // and No spans 210 to 310, leaving a 20-pixel gap around the centre.
                            int centerX = field_22789 / 2;
                            int centerY = field_22790 / 2;

                            if (isConnected())
                            {
                                method_37063(new class_4185.class_7840(class_2561.method_43470("Disconnect"), (btn) -> {
                                    disconnectSocket();
                                    method_25419();
                                }).method_46434(centerX - 50, centerY, 100, 20).method_46431());
                            }
                            else
                            {
                                method_37063(new class_4185.class_7840(class_2561.method_43470("Yes"), (btn) -> {
                                    // Restoring the captured screen closes the prompt before the
                                    // connection attempt, so the blocking connect happens
                                    // off-screen on the new thread.
                                    class_310.method_1551().method_1507(currentScreen);

                                    class_2561 connectingMsg = class_2561.method_43473()
                                            .method_10852(class_2561.method_43470("[Python] ").method_27692(class_124.field_1078))
                                            .method_10852(class_2561.method_43470("Establishing connection to 127.0.0.1:5555...")
                                                    .method_27692(class_124.field_1068));

                                    class_310.method_1551().field_1705.method_1743().method_1812(connectingMsg);

                                    // The connect and every readLine block, so they run on this
                                    // separate thread; nothing here touches game state directly
                                    // except the chat notices, and commands are handed back
                                    // through field_22787.execute.
                                    socketThread = new Thread(() -> {
                                        try
                                        {
                                            // Raised before the Socket constructor so that a
                                            // failed connect is reported by the catch block below
                                            // instead of being silenced.
                                            keepRunning = true;
                                            currentSocket = new Socket("127.0.0.1", 5555);

                                            BufferedReader reader = new BufferedReader(
                                                    new InputStreamReader(currentSocket.getInputStream()));

                                            class_2561 connectedMsg = class_2561.method_43473()
                                                    .method_10852(class_2561.method_43470("[Python] ").method_27692(class_124.field_1078))
                                                    .method_10852(class_2561.method_43470("Connected to Socket!")
                                                            .method_27692(class_124.field_1060));

                                            class_310.method_1551().field_1705.method_1743().method_1812(connectedMsg);

                                            String message;
                                            // Reads newline-terminated lines until the server
                                            // closes the stream (null) or keepRunning drops; an
                                            // exception from a socket closed by disconnectSocket
                                            // leaves through the catch with keepRunning already
                                            // false.
                                            while (keepRunning && (message = reader.readLine()) != null)
                                            {
                                                // Fields are split on single spaces, so array[0] is
                                                // the command and later fields are its arguments; a
                                                // line such as "sound master 0.5" gives three
                                                // fields. Missing arguments throw
                                                // ArrayIndexOutOfBoundsException inside the task and
                                                // are reported by its catch.
                                                String[] array = message.split(" ");

                                                // The whole expression, including requireNonNull, is
                                                // evaluated only when assertions are enabled;
                                                // without them no null check of field_22787 or
                                                // field_1724 happens here.
                                                assert Objects.requireNonNull(field_22787).field_1724 != null;

                                                // Each command runs as a task on the game thread, which owns the options,
                                                // resources, key bindings and chat; a return skips that command alone.
                                                field_22787.execute(() -> {
                                                try
                                                {
                                                // Unrecognised commands fall to default, which
                                                // treats the line as an option name and value for
                                                // handleOptionCommand.
                                                switch (array[0].toLowerCase())
                                                {
                                                    case "lang":

                                                        // Skips the change when the current code in
                                                        // field_1883 already equals array[1] ignoring case,
                                                        // so repeating "lang" with the same code does
                                                        // nothing.
                                                        if (!field_22787.field_1690.field_1883.equalsIgnoreCase(array[1]))
                                                        {
                                                            // The message is built before the switch so that a
                                                            // failure resolving array[1] through method_4668
                                                            // throws before any state changes, and the task's
                                                            // catch reports it.
                                                            modchat("Set language to " + field_22787.method_1526().method_4668(array[1]).method_48303().getString());
                                                            field_22787.method_1526().method_4667(array[1]);
                                                            field_22787.field_1690.field_1883 = array[1];
                                                            field_22787.method_1521();
                                                        }
                                                        break;

                                                    case "sound":
                                                        // class_3419.valueOf needs an exact constant name,
                                                        // so the category is uppercased: "master" finds
                                                        // MASTER, and an unknown name throws
                                                        // IllegalArgumentException into the catch.
                                                        class_7172<Double> soundOption = field_22787.field_1690.method_45578(class_3419.valueOf(array[1].toUpperCase()));
                                                        soundOption.method_41748(Double.valueOf(array[2]));
                                                        modchat("Set " + array[1].toUpperCase() + " volume to " + array[2]);
                                                        break;

                                                    case "attribute":
                                                        // Requires method_5691 to be at least 2 on
                                                        // field_1724; below that only the two explanatory
                                                        // chat lines are posted.
                                                        if (field_22787.field_1724.method_5691() >= 2)
                                                        {
                                                            // Same rule as getEffect: a name containing ":" is
                                                            // parsed whole, otherwise the "minecraft" namespace
                                                            // is used.
                                                            class_2960 id = array[1].contains(":")
                                                                    ? class_2960.method_60654(array[1])
                                                                    : class_2960.method_60655("minecraft", array[1]);

                                                            class_1320 attr = class_7923.field_41190.method_63535(id);
                                                            // Checked only with assertions enabled; without them
                                                            // a missing attribute leads to a
                                                            // NullPointerException in the reset branch, caught
                                                            // by the task, while the set branch still sends the
                                                            // command.
                                                            assert attr != null;

                                                            if (array[2].equalsIgnoreCase("reset"))
                                                            {
                                                                modchat("Reset attribute " + array[1] + " to default! " + "(" + attr.method_6169() + ")");
                                                                // Sends "attribute @s <name> base set <default>"
                                                                // with the name as typed in array[1], not the parsed
                                                                // id, and the value from attr.method_6169.
                                                                field_22787.field_1724.field_3944.method_45730("attribute @s " + array[1] + " base set " + attr.method_6169());
                                                            }
                                                            else
                                                            {
                                                                // The value goes through as raw text: "attribute
                                                                // movement_speed 0.2" sends "attribute @s
                                                                // movement_speed base set 0.2", and the server
                                                                // decides whether it is valid.
                                                                field_22787.field_1724.field_3944.method_45730("attribute @s " + array[1] + " base set " + array[2]);
                                                                modchat("Set attribute " + array[1] + " to " + array[2]);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            lchat("You do not have enough permissions to use attribute, or effect commands.");
                                                            lchat("Enable cheats, or give yourself OP to use them.");
                                                        }
                                                        break;

                                                    case "effect":
                                                        if (field_22787.field_1724.method_5691() >= 2)
                                                        {
                                                            // Uses the standard effect command syntax: 30
                                                            // seconds, amplifier 5, and false for hiding
                                                            // particles. Without the permission level nothing is
                                                            // posted for this command.
                                                            field_22787.field_1724.field_3944.method_45730("effect give @s "+ array[1] + " 30 5 false");
                                                            modchat("Applied " + array[1] + " for 30 seconds");
                                                        }
                                                        break;

                                                    case "setkey":
                                                        // These returns exit only the lambda for this line,
                                                        // after posting the usage or error text.
                                                        if (array.length < 3)
                                                        {
                                                            modchat("Usage: setkey <translation_key> <key_code>");
                                                            return;
                                                        }
                                                        String tkey = array[1];

                                                        int kcode;
                                                        try
                                                        {
                                                            kcode = Integer.parseInt(array[2]);
                                                        }
                                                        catch (NumberFormatException e)
                                                        {
                                                            modchat("Invalid key code: " + array[2]);
                                                            return;
                                                        }

                                                        class_304 keyBinding = getkeybytranslationkey(field_22787, tkey);
                                                        if (keyBinding == null)
                                                        {
                                                            modchat("Unknown keybind translationKey: " + tkey);
                                                            return;
                                                        }

                                                        // Negative codes select a mouse button: -100 is button 0, -101 button 1, ...
                                                        class_3675.class_306 key;
                                                        // Negative codes select a mouse button: -100 gives
                                                        // button 0 and -101 gives button 1, via
                                                        // Math.abs(kcode + 100). Zero and positive codes go
                                                        // to method_15985 with a second argument of 0.
                                                        if (kcode < 0)
                                                        {
                                                            int mbutton = Math.abs(kcode + 100);
                                                            key = class_3675.class_307.field_1672.method_1447(mbutton);
                                                        }
                                                        else
                                                        {
                                                            key = class_3675.method_15985(kcode, 0);
                                                        }

                                                        // The new key is set on the binding first, then the
                                                        // static class_304.method_1426 is called, and only
                                                        // then is the display name read for the confirmation
                                                        // message.
                                                        keyBinding.method_1422(key);
                                                        class_304.method_1426();
                                                        String dname = keyBinding.method_16007().getString();
                                                        modchat("Set " + keyBinding.method_1431() + " to " + dname);

                                                        break;
                                                    default:
                                                        // The confirmation is posted before
                                                        // handleOptionCommand runs; that method reports
                                                        // lookup and parse problems only to standard output
                                                        // and its stack traces.
                                                        modchat("Set " + array[0] + " to " + array[1]);

                                                        handleOptionCommand(field_22787, array[0], array[1]);
                                                        break;
                                                }
                                                }
                                                catch (Exception e)
                                                {
                                                    // Catches every failure inside a single command, so
                                                    // one bad line does not stop the read loop or the
                                                    // commands that follow.
                                                    modchat("Could not run " + array[0] + ": " + e);
                                                }
                                                });
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            // Skipped when keepRunning is already false, which is
                                            // the case when disconnectSocket closed the socket on
                                            // purpose.
                                            if (keepRunning)
                                            {
                                                class_2561 errorMsg = class_2561.method_43473()
                                                        .method_10852(class_2561.method_43470("[Python] ").method_27692(class_124.field_1078))
                                                        .method_10852(class_2561.method_43470("An Error Has Occurred! \n")
                                                                .method_27692(class_124.field_1079)
                                                                .method_10852(class_2561.method_43470(e.toString())
                                                                        .method_27692(class_124.field_1061)));

                                                class_310.method_1551().field_1705.method_1743().method_1812(errorMsg);
                                                logcon("Error connecting to Python server: " + e.getMessage());
                                            }
                                        }
                                        finally
                                        {
                                            // Runs on every exit from the reader thread, so
                                            // isConnected turns false even when the server closed
                                            // the stream without an error.
                                            keepRunning = false;

                                            // Copied into a local first because disconnectSocket
                                            // can null currentSocket from the game thread between
                                            // the check and the close.
                                            Socket socket = currentSocket;
                                            if (socket != null && !socket.isClosed())
                                            {
                                                try
                                                {
                                                    socket.close();
                                                }
                                                catch (Exception e)
                                                {
                                                    logcon("Error closing socket in finally: " + e.getMessage());
                                                }
                                            }
                                        }
                                    });
                                    // The thread is started after its reference is stored in
                                    // socketThread, so disconnectSocket can interrupt it at any
                                    // point.
                                    socketThread.start();
                                }).method_46434(centerX - 110, centerY, 100, 20).method_46431());

                                // Declining closes the prompt and tells the player that rejoining
                                // the world is the way to get the prompt again.
                                method_37063(class_4185.method_46430(class_2561.method_43470("No"), (btn) -> {
                                    method_25419();
                                    logcon("Socket connection declined");
                                    lchat("DCMP is ready but not connected to Python.");
                                    lchat("To reconnect later, simply rejoin the world.");
                                }).method_46434(centerX + 10, centerY, 100, 20).method_46431());
                            }
                        }

                        @Override
                        public void method_25394(class_332 context, int mouseX, int mouseY, float delta)
                        {
                            // Drawing order matters: the tiled texture fills the whole screen
                            // first, method_52752 and method_57735 draw over it, super draws the
                            // widgets, and the text is drawn last so it stays on top.
                            method_57737(context, class_2960.method_60656("textures/block/dirt.png"), 0, 0, 0.0F, 0.0F, field_22789, field_22790);
                            this.method_52752(context);
                            this.method_57735(context);
                            super.method_25394(context, mouseX, mouseY, delta);

                            // isConnected is queried on every frame, so the heading switches as
                            // soon as the reader thread connects or stops.
                            String mainText = isConnected() ?
                                    "Socket is currently connected!" :
                                    "Do you wish to connect to your Python Socket?";

                            // Each string is centred by subtracting half its measured width from
                            // the screen centre; the heading sits 80 pixels above the button row,
                            // in opaque green (0xFF00FF00) when connected and white otherwise.
                            context.method_51433(field_22793, mainText, (field_22789 / 2) - (field_22793.method_1727(mainText) / 2), (field_22790 / 2) - 80, isConnected() ? 0xFF00FF00 : 0xFFFFFFFF, true);
                            context.method_51433(field_22793, "IP: 127.0.0.1  Port: 5555", (field_22789 / 2) - (field_22793.method_1727("IP: 127.0.0.1  Port: 5555") / 2), (field_22790 / 2) - 60, 0xFFAAAAAA, true);
                        }
                    };
                    // Opens the prompt straight away, replacing currentScreen, which the Yes
                    // button later restores.
                    client.method_1507(socketPromptScreen);
                });
            }
        });
    }
}
