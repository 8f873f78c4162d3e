// Stand-in for Minecraft 26.1's client main (a host program, not rebuilt). It runs one frame of the
// mods as a player would see it and prints every draw:
//   [--set "Option Name=value"]... [--fire TICKS] ITEM[:ENCHANTMENT]...
// An enchanted book's enchantments are stored ones. Run it with the stand-in loader as -javaagent.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class Main {
    /**
     * None of Minecraft's own launch options, such as --username, are parsed here; any argument
     * other than --set or --fire becomes an item.
     */
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        List<ModMenuApi> menus = loader.getEntrypoints("modmenu", ModMenuApi.class);

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new Player();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--set")) {
                String[] nameValue = args[++i].split("=", 2);
                for (ModMenuApi api : menus) {
                    YACLScreen screen = (YACLScreen) api.getModConfigScreenFactory().create(null);
                    screen.set(screen.option(nameValue[0]), nameValue[1]);
                    screen.save();
                }
            } else if (args[i].equals("--fire")) {
                minecraft.player.setRemainingFireTicks(Integer.parseInt(args[++i]));
                minecraft.player.setSharedFlagOnFire(minecraft.player.getRemainingFireTicks() > 0);
            } else {
                minecraft.player.inventory.add(stack(args[i]));
            }
        }

        minecraft.screen = new Screen(Component.literal("Inventory"));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (int slot = 0; slot < minecraft.player.inventory.size(); slot++) {
            graphics.item(minecraft.player.inventory.get(slot), slot % 9 * 18, slot / 9 * 18);
        }
        System.out.println("Inventory screen:");
        graphics.draws.forEach(draw -> System.out.println("  " + draw));

        minecraft.screen = null;
        graphics = new GuiGraphicsExtractor();
        new Gui().extractRenderState(graphics, DeltaTracker.ZERO);
        System.out.println("HUD:");
        graphics.draws.forEach(draw -> System.out.println("  " + draw));
        System.out.println("Fire ticks after the HUD pass: " + minecraft.player.getRemainingFireTicks()
                + ", on fire: " + minecraft.player.isOnFire());
    }

    /** An item id with its enchantments after colons, e.g. diamond_sword:breach. */
    public static ItemStack stack(String spec) {
        String[] parts = spec.split(":");
        ItemStack stack = new ItemStack(Items.byId(parts[0]), 1);
        if (parts.length > 1) {
            List<Holder<Enchantment>> enchantments = Arrays.stream(parts, 1, parts.length).map(Enchantment::holder).toList();
            stack.set(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS,
                    new ItemEnchantments(enchantments));
        }
        return stack;
    }
}
