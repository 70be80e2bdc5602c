// Stand-in for Minecraft's AbstractWidget: a box on a screen that takes clicks and keys while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    protected final Component message;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * Any mouse button counts in this stub, while Minecraft's AbstractWidget only reacts to its
     * valid click button, normally the left one.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (active && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public boolean charTyped(char c, int modifiers) {
        return false;
    }
}
