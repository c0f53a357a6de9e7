// Stand-in for Fabric API: the bridge from the integrated server to the client's payload receivers and menu screens
// (filled only on a client, so a dedicated server never loads client classes).
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class ClientDelivery {
    /** Per payload id: delivers a server-sent payload to the local client if it is that player's client. */
    public static final Map<ResourceLocation, BiConsumer<ServerPlayer, CustomPacketPayload>> RECEIVERS = new ConcurrentHashMap<>();

    /** Set by the client: shows the screen for a menu the server opened for target (server menu, title, decoded opening data or null). */
    public static volatile MenuOpener menuOpener;
    /** Set by the client: copies the synced ints of target's open server menu into the client's menu. */
    public static volatile BiConsumer<ServerPlayer, AbstractContainerMenu> menuData;

    public interface MenuOpener {
        void open(ServerPlayer target, AbstractContainerMenu menu, Component title, Object data);
    }

    private ClientDelivery() {
    }

    /** The open-screen packet of ServerPlayer.openMenu; Fabric's extended factories add their opening data (encoded, then decoded). */
    @SuppressWarnings("unchecked")
    public static void openScreen(ServerPlayer target, AbstractContainerMenu menu, MenuProvider provider) {
        MenuOpener opener = menuOpener;
        if (opener == null) return;
        Object data = null;
        if (provider instanceof ExtendedScreenHandlerFactory<?> factory && menu.getType() instanceof ExtendedScreenHandlerType<?, ?> type) {
            StreamCodec<RegistryFriendlyByteBuf, Object> codec = (StreamCodec<RegistryFriendlyByteBuf, Object>) type.getPacketCodec();
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), target.server.registryAccess());
            codec.encode(buf, factory.getScreenOpeningData(target));
            data = codec.decode(buf);
        }
        opener.open(target, menu, provider.getDisplayName(), data);
    }

    /** The container-data packets of a server menu's broadcastChanges. */
    public static void syncData(ServerPlayer target, AbstractContainerMenu menu) {
        BiConsumer<ServerPlayer, AbstractContainerMenu> sync = menuData;
        if (sync != null) sync.accept(target, menu);
    }

    public static void deliver(ServerPlayer target, CustomPacketPayload payload) {
        BiConsumer<ServerPlayer, CustomPacketPayload> receiver = RECEIVERS.get(payload.type().id());
        if (receiver != null) receiver.accept(target, payload);
    }
}
