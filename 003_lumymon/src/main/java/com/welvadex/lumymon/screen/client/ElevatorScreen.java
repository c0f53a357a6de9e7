package com.welvadex.lumymon.screen.client;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.network.ElevatorConfigPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for editing the Elevator block's Y offset and required advancement.
 */
@Environment(EnvType.CLIENT)

public class ElevatorScreen extends class_437 {

    /**
     * Read only to prefill the fields and to supply the position for the payload. Edits are sent
     * to the server, not applied here.
     */
    private final ElevatorBlockEntity blockEntity;
    
    private class_342 yOffsetField;
    private class_342 advancementField;

    public ElevatorScreen(ElevatorBlockEntity blockEntity) {
        super(class_2561.method_43470("Elevator Configuration"));
        this.blockEntity = blockEntity;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Y-Offset Field
        this.yOffsetField = new class_342(this.field_22793, this.field_22789 / 2 - 75, this.field_22790 / 2 - 30, 150, 20, class_2561.method_43470("Y Offset"));
        // The field starts with the block's current values so that pressing Done unchanged resends
        // them.
        this.yOffsetField.method_1852(String.valueOf(blockEntity.getYOffset()));
        
        // Validator accepts numbers and negative sign ("-")
        this.yOffsetField.method_1890(s -> s.isEmpty() || s.equals("-") || s.matches("-?\\d+"));
        this.method_37063(this.yOffsetField);

        // Advancement Field
        this.advancementField = new class_342(this.field_22793, this.field_22789 / 2 - 75, this.field_22790 / 2 + 10, 150, 20, class_2561.method_43470("Advancement ID"));
        // Limits advancement IDs to 128 characters, because the default text field limit is
        // shorter.
        this.advancementField.method_1880(128);
        this.advancementField.method_1852(blockEntity.getRequiredAdvancement());
        this.method_37063(this.advancementField);

        // Done Button
        class_4185 doneButton = class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            String offsetText = this.yOffsetField.method_1882();
            int yOffset;
            try {
                // An empty field or a lone "-" means 0. A run of digits too large for an int
                // throws and also falls back to 0.
                yOffset = (offsetText.isEmpty() || offsetText.equals("-")) ? 0 : Integer.parseInt(offsetText);
            } catch (NumberFormatException e) {
                // Value out of int range
                yOffset = 0;
            }
            // Sent as typed, without trimming or validation. An empty string goes through as is.
            String advId = this.advancementField.method_1882();

            // The block is named by its position, and the server applies the change.
            ClientPlayNetworking.send(new ElevatorConfigPayload(blockEntity.method_11016(), yOffset, advId));
            // Closes the screen right after sending, without waiting for a server reply.
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 40, 100, 20).method_46431();
        
        this.method_37063(doneButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before the widgets, and the labels are drawn after so they
        // appear on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Titles
        context.method_27534(this.field_22793, class_2561.method_43470("Elevator Settings").method_27692(class_124.field_1054), this.field_22789 / 2, this.field_22790 / 2 - 55, 0xFFFFFF);

        // Labels
        context.method_27535(this.field_22793, class_2561.method_43470("Y-Axis Offset:"), this.field_22789 / 2 - 75, this.field_22790 / 2 - 42, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43470("Required Advancement ID:"), this.field_22789 / 2 - 75, this.field_22790 / 2 - 2, 0xAAAAAA);
    }
    
}
