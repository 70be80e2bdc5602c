/*
 * Shows a screen with one text field and a spawn button, and passes the trimmed command to a
 * callback before closing. init centres the field and puts the button below it, keeping any text
 * typed before a re-init. The button is active only while the trimmed text is non-empty. Enter
 * submits only under that same rule.
 */
package com.syvoto.bdspawneggs.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CommandInputScreen extends Screen {

    private static final int FIELD_WIDTH = 300;
    private static final int FIELD_HEIGHT = 20;
    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * The field accepts up to 32767 characters.
     */
    private static final int MAX_COMMAND_LENGTH = Short.MAX_VALUE;

    private final String initialCommand;
    private final Consumer<String> onSubmit;
    private EditBox commandEdit;
    private Button submitButton;

    public CommandInputScreen(String initialCommand, Consumer<String> onSubmit) {
        super(Component.translatable("screen.bdspawneggs.model_egg.title"));
        // A null command becomes an empty string, so init can always pass it to setValue.
        this.initialCommand = initialCommand != null ? initialCommand : "";
        this.onSubmit = onSubmit;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // init runs again on resize; the typed text survives it.
        String command = this.commandEdit != null ? this.commandEdit.getValue() : initialCommand;

        this.commandEdit = new EditBox(this.font, centerX - FIELD_WIDTH / 2, centerY - FIELD_HEIGHT / 2, FIELD_WIDTH, FIELD_HEIGHT,
                Component.translatable("screen.bdspawneggs.model_egg.command"));
        this.commandEdit.setMaxLength(MAX_COMMAND_LENGTH);
        this.commandEdit.setValue(command);
        // The responder is set after setValue, so filling in the first value does not call
        // updateSubmitButton before submitButton exists.
        this.commandEdit.setResponder(text -> updateSubmitButton());
        // addWidget only handles input, so render draws the field itself after super.render.
        this.addWidget(this.commandEdit);
        this.setInitialFocus(this.commandEdit);

        // The field's bottom edge is at centerY + 10, and the button's top is at centerY + 10 +
        // 10, which leaves a 10 pixel gap.
        this.submitButton = Button.builder(Component.translatable("screen.bdspawneggs.model_egg.spawn"), button -> submit())
                .bounds(centerX - BUTTON_WIDTH / 2, centerY + BUTTON_HEIGHT / 2 + 10, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build();
        this.addRenderableWidget(this.submitButton);

        // Sets the button's starting state from the restored text, since the responder has not run
        // yet.
        updateSubmitButton();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The title is centred 25 pixels above the field's top edge.
        graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - FIELD_HEIGHT / 2 - 25, 0xFFFFFF);
        this.commandEdit.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter is taken even while the button is inactive, so the base screen never handles it.
        if (keyCode == InputConstants.KEY_RETURN || keyCode == InputConstants.KEY_NUMPADENTER) {
            if (submitButton.active) {
                submit();
            }
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void submit() {
        String command = this.commandEdit.getValue().trim();
        if (!command.isEmpty()) {
            onSubmit.accept(command);
        }
        // The screen closes whether or not the command reached the callback.
        this.onClose();
    }

    private void updateSubmitButton() {
        this.submitButton.active = !this.commandEdit.getValue().trim().isEmpty();
    }
}
