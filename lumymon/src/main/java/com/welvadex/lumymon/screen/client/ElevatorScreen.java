/*
 * Client screen that edits an elevator's vertical offset and required advancement ID, filled in
 * from a block entity when it opens. init builds the two text boxes from the block entity's
 * current values, and the Done button parses the offset text into an int. It then sends an
 * ElevatorConfigPayload holding the block's position, offset and advancement ID, and closes the
 * screen. The screen only reads the block entity and never writes to it; render draws the title
 * and labels above the widgets.
 */
package com.welvadex.lumymon.screen.client;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.network.ElevatorConfigPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Screen for editing the Elevator block's Y offset and required advancement.
 */
@Environment(EnvType.CLIENT)

public class ElevatorScreen extends Screen {

    /**
     * Read for the starting field values and for the block position put into the payload.
     */
    private final ElevatorBlockEntity blockEntity;
    
    /**
     * Set in init, so each call to init makes new boxes that are filled again from the block
     * entity.
     */
    private EditBox yOffsetField;
    private EditBox advancementField;

    public ElevatorScreen(ElevatorBlockEntity blockEntity) {
        super(Component.literal("Elevator Configuration"));
        this.blockEntity = blockEntity;
    }

    @Override
    protected void init() {
        super.init();

        // Y-Offset Field
        this.yOffsetField = new EditBox(this.font, this.width / 2 - 75, this.height / 2 - 30, 150, 20, Component.literal("Y Offset"));
        this.yOffsetField.setValue(String.valueOf(blockEntity.getYOffset()));
        
        // Validator accepts numbers and negative sign ("-")
        this.yOffsetField.setFilter(s -> s.isEmpty() || s.equals("-") || s.matches("-?\\d+"));
        this.addRenderableWidget(this.yOffsetField);

        // Advancement Field
        this.advancementField = new EditBox(this.font, this.width / 2 - 75, this.height / 2 + 10, 150, 20, Component.literal("Advancement ID"));
        // The length limit is set before the stored ID is put into the box.
        this.advancementField.setMaxLength(128);
        this.advancementField.setValue(blockEntity.getRequiredAdvancement());
        this.addRenderableWidget(this.advancementField);

        // Done Button
        Button doneButton = Button.builder(Component.translatable("gui.done"), button -> {
            String offsetText = this.yOffsetField.getValue();
            int yOffset;
            try {
                // "" and "-" both become 0 and "-5" becomes -5; a long digit string such as
                // "99999999999" passes the filter but overflows int, so it ends up as 0 through
                // the catch below.
                yOffset = (offsetText.isEmpty() || offsetText.equals("-")) ? 0 : Integer.parseInt(offsetText);
            } catch (NumberFormatException e) {
                // Value out of int range
                yOffset = 0;
            }
            String advId = this.advancementField.getValue();

            // The advancement text is sent exactly as typed, and may be empty.
            ClientPlayNetworking.send(new ElevatorConfigPayload(blockEntity.getBlockPos(), yOffset, advId));
            // The screen closes right after sending and does not wait for any reply from the
            // server.
            this.onClose();
        }).bounds(this.width / 2 - 50, this.height / 2 + 40, 100, 20).build();
        
        this.addRenderableWidget(doneButton);
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Super draws the background, then the widgets; the labels are drawn after so they
        // appear on top.
        super.render(context, mouseX, mouseY, delta);

        // Titles
        context.drawCenteredString(this.font, Component.literal("Elevator Settings").withStyle(ChatFormatting.YELLOW), this.width / 2, this.height / 2 - 55, 0xFFFFFF);

        // Labels
        context.drawString(this.font, Component.literal("Y-Axis Offset:"), this.width / 2 - 75, this.height / 2 - 42, 0xAAAAAA);
        // Each label sits 12 pixels above its field: the offset field is at height/2 - 30 with its
        // label at -42, and the advancement field is at +10 with its label at -2.
        context.drawString(this.font, Component.literal("Required Advancement ID:"), this.width / 2 - 75, this.height / 2 - 2, 0xAAAAAA);
    }
    
}
