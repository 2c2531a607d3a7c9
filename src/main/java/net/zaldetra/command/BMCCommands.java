/*
 * Builds the /bmc command tree and routes each leaf to a small static handler that reads or writes
 * one of two saved-data stores, both taken from the sender's level. When the registration event
 * fires, the whole tree is added in one call. Lambdas that have an argument read it by name and
 * pass it to the handler. Mode and RL flag changes go to BMCModeSavedData, while sleep count and
 * rain growth percentages go to BMCServerConfigSavedData. Every reply is assembled from shared
 * builder helpers for prefixes, dividers, headers, footers, rows and colored values, so messages
 * share one layout of gray labels and bold values.
 */
package net.zaldetra.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.text.DecimalFormat;

import net.zaldetra.world.data.BMCModeSavedData;
import net.zaldetra.world.data.BMCServerConfigSavedData;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the class's static subscriber methods on the Forge event bus under mod id bmc, which
 * is how onRegisterCommands gets called; the handler has to stay static for this kind of
 * registration.
 */
@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BMCCommands {
    /**
     * Level 2 gates the whole mode and config subtrees through their requires checks; the info
     * subtree has no such check, so any sender may run it.
     */
    public static final int REQUIRED_PERMISSION_LEVEL = 2;
    /**
     * The pattern keeps up to two decimals and drops trailing zeros: 50.0 prints as 50, 12.5 as
     * 12.5 and 33.333 as 33.33. createPercentComponent then appends the percent sign.
     */
    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0.##");

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The dispatcher is only taken from the event and passed on, never stored in a field.
        register(event.getDispatcher());
    }

    /**
     * Three branches hang off the bmc root: mode (set RL or normal, plus config RL set
     * furnace-poisen or stonecutter-damage with a boolean value), config server
     * (player-sleep-count, and rain-growth-speed normal or thunder), and info (RL or server). A
     * requires check sits on a branch node, so it covers every child below it.
     */
    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Nodes that have both executes and an argument child act in two ways. Typing
        // player-sleep-count alone shows the current count, and adding a count from 1 to 100 sets
        // it; rain-growth-speed normal or thunder likewise shows or sets a percent from 0 to 100.
        // Values outside those bounds are rejected by the argument types before any handler runs.
        dispatcher.register(
            Commands.m_82127_("bmc")
                .then(
                    Commands.m_82127_("mode")
                        .requires(source -> source.m_6761_(REQUIRED_PERMISSION_LEVEL))
                        .then(
                            Commands.m_82127_("set")
                                .then(
                                    Commands.m_82127_("RL")
                                        .executes(context -> setMode(context.getSource(), true))
                                )
                                .then(
                                    Commands.m_82127_("normal")
                                        .executes(context -> setMode(context.getSource(), false))
                                )
                        )
                        .then(
                            Commands.m_82127_("config")
                                .then(
                                    Commands.m_82127_("RL")
                                        .then(
                                            Commands.m_82127_("set")
                                                .then(
                                                    Commands.m_82127_("furnace-poisen")
                                                        .then(
                                                            Commands.m_82129_("value", BoolArgumentType.bool())
                                                                .executes(context -> setRLFurnacePoison(
                                                                    context.getSource(),
                                                                    BoolArgumentType.getBool(context, "value")
                                                                ))
                                                        )
                                                )
                                                .then(
                                                    Commands.m_82127_("stonecutter-damage")
                                                        .then(
                                                            Commands.m_82129_("value", BoolArgumentType.bool())
                                                                .executes(context -> setRLStonecutterDamage(
                                                                    context.getSource(),
                                                                    BoolArgumentType.getBool(context, "value")
                                                                ))
                                                        )
                                                )
                                        )
                                )
                        )
                )
                .then(
                    Commands.m_82127_("config")
                        .requires(source -> source.m_6761_(REQUIRED_PERMISSION_LEVEL))
                        .then(
                            Commands.m_82127_("server")
                                .then(
                                    Commands.m_82127_("player-sleep-count")
                                        .executes(context -> showPlayerSleepCount(context.getSource()))
                                        .then(
                                            Commands.m_82129_("count", IntegerArgumentType.integer(1, 100))
                                                .executes(context -> setPlayerSleepCount(
                                                    context.getSource(),
                                                    IntegerArgumentType.getInteger(context, "count")
                                                ))
                                        )
                                )
                                .then(
                                    Commands.m_82127_("rain-growth-speed")
                                        .then(
                                            Commands.m_82127_("normal")
                                                .executes(context -> showRainGrowthSpeedNormal(context.getSource()))
                                                .then(
                                                    Commands.m_82129_("percent", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                                        .executes(context -> setRainGrowthSpeedNormal(
                                                            context.getSource(),
                                                            DoubleArgumentType.getDouble(context, "percent")
                                                        ))
                                                )
                                        )
                                        .then(
                                            Commands.m_82127_("thunder")
                                                .executes(context -> showRainGrowthSpeedThunder(context.getSource()))
                                                .then(
                                                    Commands.m_82129_("percent", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                                        .executes(context -> setRainGrowthSpeedThunder(
                                                            context.getSource(),
                                                            DoubleArgumentType.getDouble(context, "percent")
                                                        ))
                                                )
                                        )
                                )
                        )
                )
                .then(
                    Commands.m_82127_("info")
                        .then(
                            Commands.m_82127_("RL")
                                .executes(context -> showRLInfo(context.getSource()))
                        )
                        .then(
                            Commands.m_82127_("server")
                                .executes(context -> showServerInfo(context.getSource()))
                        )
                )
        );
    }

    /**
     * The data is kept in the overworld's storage, so the mode is the same in every dimension,
     * whichever level the sender is in. The sender gets a confirmation, and every player on the
     * server receives the global announcement. Returns 1 as the success count.
     */
    private static int setMode(CommandSourceStack source, boolean realisticMode) {
        // Both values come from the sender: the level picks the saved data, and the server is
        // needed only for the broadcast two steps later.
        ServerLevel level = source.m_81372_();
        MinecraftServer server = source.m_81377_();

        BMCModeSavedData data = BMCModeSavedData.get(level);
        // The flag is written before either message is built, so both messages report the new
        // mode. Choosing the mode that is already active still sends both messages.
        data.setRealisticMode(realisticMode);

        // The sender sees the admin-prefixed wording. The next line sends the global-prefixed
        // wording with the same mode label.
        source.m_288197_(() -> createAdminModeSetMessage(realisticMode), false);
        server.m_6846_().m_240416_(createGlobalModeMessage(realisticMode), false);

        return 1;
    }

    /**
     * Stores the RL furnace flag in the mode data whatever the current mode is;
     * createAdminConfigMessage labels the change as RL.
     */
    private static int setRLFurnacePoison(CommandSourceStack source, boolean value) {
        ServerLevel level = source.m_81372_();
        BMCModeSavedData data = BMCModeSavedData.get(level);
        data.setRlFurnacePoison(value);

        source.m_288197_(() -> createAdminConfigMessage("furnace-poisen", value), false);
        return 1;
    }

    /**
     * Same steps as setRLFurnacePoison, applied to the stonecutter flag; only the setter and the
     * displayed name differ.
     */
    private static int setRLStonecutterDamage(CommandSourceStack source, boolean value) {
        ServerLevel level = source.m_81372_();
        BMCModeSavedData data = BMCModeSavedData.get(level);
        data.setRlStonecutterDamage(value);

        source.m_288197_(() -> createAdminConfigMessage("stonecutter-damage", value), false);
        return 1;
    }

    /**
     * count already lies in 1 to 100 because of the argument bounds. It is stored in the server
     * config data and echoed back as a bold gold number.
     */
    private static int setPlayerSleepCount(CommandSourceStack source, int count) {
        ServerLevel level = source.m_81372_();
        BMCServerConfigSavedData data = BMCServerConfigSavedData.get(level);
        data.setRequiredPlayersToSleep(count);

        source.m_288197_(() -> createAdminPlayerSleepCountMessage(count), false);
        return 1;
    }

    /**
     * Reached when player-sleep-count is typed with no count. The value is read into a local
     * before the reply lambda captures it.
     */
    private static int showPlayerSleepCount(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        int requiredPlayers = BMCServerConfigSavedData.get(level).getRequiredPlayersToSleep();

        source.m_288197_(() -> createPlayerSleepCountInfoMessage(requiredPlayers), false);
        return 1;
    }

    /**
     * percent lies in 0 to 100 because of the argument bounds. The reply prints it through
     * PERCENT_FORMAT, so 37.5 shows as 37.5%.
     */
    private static int setRainGrowthSpeedNormal(CommandSourceStack source, double percent) {
        ServerLevel level = source.m_81372_();
        BMCServerConfigSavedData data = BMCServerConfigSavedData.get(level);
        data.setRainGrowthSpeedNormal(percent);

        source.m_288197_(() -> createAdminPercentConfigMessage("rain-growth-speed normal", percent), false);
        return 1;
    }

    /**
     * Mirrors setRainGrowthSpeedNormal for the thunder value; the name shown in the reply is the
     * two-word path the sender typed.
     */
    private static int setRainGrowthSpeedThunder(CommandSourceStack source, double percent) {
        ServerLevel level = source.m_81372_();
        BMCServerConfigSavedData data = BMCServerConfigSavedData.get(level);
        data.setRainGrowthSpeedThunder(percent);

        source.m_288197_(() -> createAdminPercentConfigMessage("rain-growth-speed thunder", percent), false);
        return 1;
    }

    /**
     * Runs when rain-growth-speed normal is typed with no percent; the label text is passed
     * through to createInfoRow as the row label.
     */
    private static int showRainGrowthSpeedNormal(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        double percent = BMCServerConfigSavedData.get(level).getRainGrowthSpeedNormal();

        source.m_288197_(() -> createRainGrowthSpeedInfoMessage("Normal Rain Growth Speed", percent), false);
        return 1;
    }

    /**
     * Thunder counterpart of showRainGrowthSpeedNormal, with the same single-row block.
     */
    private static int showRainGrowthSpeedThunder(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        double percent = BMCServerConfigSavedData.get(level).getRainGrowthSpeedThunder();

        source.m_288197_(() -> createRainGrowthSpeedInfoMessage("Thunder Rain Growth Speed", percent), false);
        return 1;
    }

    /**
     * Reads the realistic-mode flags, which every dimension shares. This path has no permission
     * check.
     */
    private static int showRLInfo(CommandSourceStack source) {
        // Unlike the other readers, this captures the data object itself, and createRLInfoMessage
        // reads the three flags from it when the reply lambda runs.
        ServerLevel level = source.m_81372_();
        BMCModeSavedData data = BMCModeSavedData.get(level);

        source.m_288197_(() -> createRLInfoMessage(data), false);
        return 1;
    }

    /**
     * Also reached without a permission check. It combines the mode flag from the mode data with
     * the three values from the server config data into one block.
     */
    private static int showServerInfo(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        BMCModeSavedData modeData = BMCModeSavedData.get(level);
        BMCServerConfigSavedData serverConfigData = BMCServerConfigSavedData.get(level);

        source.m_288197_(() -> createServerInfoMessage(modeData, serverConfigData), false);
        return 1;
    }

    /**
     * Sender-side wording: admin prefix, divider, then two gray pieces placed around the world
     * label and the mode label. Spaces are added as separate pieces between the parts.
     */
    private static Component createAdminModeSetMessage(boolean realisticMode) {
        return Component.m_237119_()
            .m_7220_(createAdminPrefix())
            .m_7220_(createDivider())
            .m_7220_(Component.m_237115_("message.bmc.mode.set_user_before")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createWorldComponent())
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("message.bmc.mode.set_user_after")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createModeComponent(realisticMode));
    }

    /**
     * The broadcast orders its parts differently: the world label comes first, then the before
     * text, the mode label and the after text, and the global prefix replaces the admin one.
     */
    private static Component createGlobalModeMessage(boolean realisticMode) {
        return Component.m_237119_()
            .m_7220_(createGlobalPrefix())
            .m_7220_(createDivider())
            .m_7220_(createWorldComponent())
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("message.bmc.mode.set_global_before")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createModeComponent(realisticMode))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("message.bmc.mode.set_global_after")
                .m_130940_(ChatFormatting.GRAY));
    }

    /**
     * The mode label is fixed to RL rather than the current mode, because both callers set RL-only
     * flags. configName is shown in bold dark gray, and the value as a green true or a red false.
     */
    private static Component createAdminConfigMessage(String configName, boolean value) {
        return Component.m_237119_()
            .m_7220_(createAdminPrefix())
            .m_7220_(createDivider())
            .m_7220_(Component.m_237115_("message.bmc.mode.config_set_before")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createModeComponent(true))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("message.bmc.mode.config_word")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(
                Component.m_237113_(configName)
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD)
            )
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("message.bmc.mode.config_to")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createBooleanComponent(value));
    }

    /**
     * Unlike the mode messages, the gray parts here are plain English strings rather than dotted
     * message.bmc names, and count goes through createNumberComponent.
     */
    private static Component createAdminPlayerSleepCountMessage(int count) {
        return Component.m_237119_()
            .m_7220_(createAdminPrefix())
            .m_7220_(createDivider())
            .m_7220_(Component.m_237113_("Server config")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(
                Component.m_237113_("player-sleep-count")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD)
            )
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237113_("set to").m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createNumberComponent(count));
    }

    /**
     * Same layout as createAdminPlayerSleepCountMessage but with a percent value; configName is
     * shown as given, for example rain-growth-speed thunder.
     */
    private static Component createAdminPercentConfigMessage(String configName, double percent) {
        return Component.m_237119_()
            .m_7220_(createAdminPrefix())
            .m_7220_(createDivider())
            .m_7220_(Component.m_237113_("Server config")
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(
                Component.m_237113_(configName)
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD)
            )
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237113_("set to").m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" "))
            .m_7220_(createPercentComponent(percent));
    }

    /**
     * Single-row info block: server header, newline, one row, newline, then the footer.
     */
    private static Component createPlayerSleepCountInfoMessage(int count) {
        return Component.m_237119_()
            .m_7220_(createServerHeader())
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("Required Players To Sleep", createNumberComponent(count)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createServerFooter());
    }

    /**
     * Same frame as createPlayerSleepCountInfoMessage, with name used as the row label.
     */
    private static Component createRainGrowthSpeedInfoMessage(String name, double percent) {
        return Component.m_237119_()
            .m_7220_(createServerHeader())
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow(name, createPercentComponent(percent)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createServerFooter());
    }

    /**
     * The three flags are read up front, and each becomes a green true or red false row. The rows
     * are joined by newline pieces and framed by the RL header and footer.
     */
    private static Component createRLInfoMessage(BMCModeSavedData data) {
        boolean realisticMode = data.isRealisticMode();
        boolean furnacePoison = data.isRlFurnacePoison();
        boolean stonecutterDamage = data.isRlStonecutterDamage();

        return Component.m_237119_()
            .m_7220_(createRLHeader())
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("message.bmc.info.rl_active", createBooleanComponent(realisticMode)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("message.bmc.info.furnace_poison", createBooleanComponent(furnacePoison)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("message.bmc.info.stonecutter_damage", createBooleanComponent(stonecutterDamage)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createRLFooter());
    }

    /**
     * Builds four rows in a fixed order: current mode, required sleepers, then normal and thunder
     * rain growth. The mode row shows RL or normal, and the other rows show a number or a percent.
     */
    private static Component createServerInfoMessage(BMCModeSavedData modeData, BMCServerConfigSavedData serverConfigData) {
        boolean realisticMode = modeData.isRealisticMode();
        int requiredPlayersToSleep = serverConfigData.getRequiredPlayersToSleep();
        double rainGrowthSpeedNormal = serverConfigData.getRainGrowthSpeedNormal();
        double rainGrowthSpeedThunder = serverConfigData.getRainGrowthSpeedThunder();

        return Component.m_237119_()
            .m_7220_(createServerHeader())
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("message.bmc.info.current_mode", createModeComponent(realisticMode)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("Required Players To Sleep", createNumberComponent(requiredPlayersToSleep)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("Rain Growth Speed Normal", createPercentComponent(rainGrowthSpeedNormal)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createInfoRow("Rain Growth Speed Thunder", createPercentComponent(rainGrowthSpeedThunder)))
            .m_7220_(Component.m_237113_("\n"))
            .m_7220_(createServerFooter());
    }

    /**
     * Row layout: a two-space indent with a bold bullet, the gray label, a dark gray bar, then the
     * value component unchanged.
     */
    private static Component createInfoRow(String labelKey, Component value) {
        return Component.m_237119_()
            .m_7220_(Component.m_237113_("  • ")
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD))
            .m_7220_(Component.m_237115_(labelKey)
                .m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_(" | ")
                .m_130940_(ChatFormatting.DARK_GRAY))
            .m_7220_(value);
    }

    /**
     * Gold bold title between dark gray dashes; createRLFooter draws the closing rule under the
     * rows.
     */
    private static Component createRLHeader() {
        return Component.m_237119_()
            .m_7220_(Component.m_237113_("---")
                .m_130940_(ChatFormatting.DARK_GRAY))
            .m_7220_(
                Component.m_237113_("RL-MODE-INFO")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
            )
            .m_7220_(Component.m_237113_("---")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Closing rule for the RL info block only.
     */
    private static Component createRLFooter() {
        return Component.m_237113_("------------------")
            .m_130940_(ChatFormatting.DARK_GRAY);
    }

    /**
     * Shared by all three server info replies, as is createServerFooter.
     */
    private static Component createServerHeader() {
        return Component.m_237119_()
            .m_7220_(Component.m_237113_("---")
                .m_130940_(ChatFormatting.DARK_GRAY))
            .m_7220_(
                Component.m_237113_("SERVER-INFO")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
            )
            .m_7220_(Component.m_237113_("---")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    private static Component createServerFooter() {
        return Component.m_237113_("-----------------")
            .m_130940_(ChatFormatting.DARK_GRAY);
    }

    /**
     * Separator placed after each admin or global prefix, so every chat line starts with the
     * prefix, then the bar.
     */
    private static Component createDivider() {
        return Component.m_237113_(" | ")
            .m_130940_(ChatFormatting.DARK_GRAY);
    }

    /**
     * A red bold prefix marks replies that go only to the sender; the blue one from
     * createGlobalPrefix marks the broadcast.
     */
    private static Component createAdminPrefix() {
        return Component.m_237115_("message.bmc.prefix.admin")
            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
    }

    private static Component createGlobalPrefix() {
        return Component.m_237115_("message.bmc.prefix.global")
            .m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD);
    }

    private static Component createWorldComponent() {
        return Component.m_237115_("message.bmc.world")
            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    /**
     * true maps to a gold RL label and false to a green normal label; used for the mode-switch
     * messages and the server info row.
     */
    private static Component createModeComponent(boolean realisticMode) {
        if (realisticMode) {
            return Component.m_237113_("RL")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        }

        return Component.m_237113_("normal")
            .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD);
    }

    /**
     * Color follows the raw value, not what the flag means: true is always green and false always
     * red.
     */
    private static Component createBooleanComponent(boolean value) {
        if (value) {
            return Component.m_237113_("true")
                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD);
        }

        return Component.m_237113_("false")
            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
    }

    /**
     * String.valueOf gives the plain decimal form, such as 4, with no grouping.
     */
    private static Component createNumberComponent(int value) {
        return Component.m_237113_(String.valueOf(value))
            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    /**
     * Formats with PERCENT_FORMAT and appends the sign: 0.0 gives 0% and 100.0 gives 100%.
     */
    private static Component createPercentComponent(double value) {
        return Component.m_237113_(PERCENT_FORMAT.format(value) + "%")
            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }
}
