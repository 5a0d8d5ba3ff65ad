/*
 * Drives the Town Hall GUI in two modes that share one background texture: a naming form for
 * founding a municipality, and a three-tab dashboard once the fort is registered. The mode flag is
 * read from the menu at init and can later be flipped by the create button or by containerTick.
 * Whenever the mode or tab changes, all widgets are cleared and rebuilt, and the background and
 * label callbacks then draw the parts that match the current flag and tab. Creation reaches the
 * server only as a chat command that carries the fort position and the quoted name.
 */
package com.valnorix.client;

import com.valnorix.TownHallCreateMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Custom menu-backed GUI for the Town Hall.
 *
 * Before registration it shows the "create municipality" flow. After a municipality is created,
 * the same background becomes a dashboard with INFO / GEBOUWEN / FORT UPDATE tabs.
 */
public final class TownHallCreateScreen extends AbstractContainerScreen<TownHallCreateMenu> {
    /**
     * Drawn at full size behind both modes; its texture size is assumed to equal the 256×180 image
     * size passed to the constructor.
     */
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath(
            "valnorix",
            "textures/gui/gemeente_aanmaken.png"
    );

    private static final Identifier INFO_IMAGE = Identifier.fromNamespaceAndPath(
            "valnorix",
            "textures/gui/fort_info.png"
    );

    /**
     * These match the texture's real size, so the blit in drawInfo copies it pixel-for-pixel with
     * no scaling.
     */
    private static final int INFO_IMAGE_WIDTH = 108;
    private static final int INFO_IMAGE_HEIGHT = 130;

    /**
     * Only created in creation mode, so it is null if the screen opened straight into the
     * dashboard; keyPressed checks for this.
     */
    private EditBox nameField;
    private boolean fortDashboard = false;
    /**
     * Values 0, 1 and 2 map to INFO, GEBOUWEN and FORT UPDATE; drawDashboard treats any value
     * other than 0 or 1 as FORT UPDATE.
     */
    private int selectedTab = 0;

    public TownHallCreateScreen(TownHallCreateMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 256, 180);
    }

    @Override
    protected void init() {
        super.init();
        // The mode is re-read from the menu every time init runs. A dashboard switch made locally
        // by createMunicipality therefore falls back to the form on re-init until the menu reports
        // registration.
        this.fortDashboard = this.menu.isRegistered();

        if (this.fortDashboard) {
            initDashboard();
        } else {
            initCreation();
        }
    }

    private void initCreation() {
        // The field spans leftPos+45 to +211, centred on x = 128, half the 256-pixel width.
        this.nameField = new EditBox(
                this.font,
                leftPos + 45,
                topPos + 75,
                166,
                20,
                Component.literal("Nederzettingsnaam")
        );
        this.nameField.setMaxLength(32);
        this.nameField.setHint(Component.literal("Voer een naam in..."));
        this.addRenderableWidget(this.nameField);
        this.setInitialFocus(this.nameField);

        // x 88 plus half of the 80-pixel width gives 128, which centres the button under the name
        // field.
        this.addRenderableWidget(Button.builder(
                        Component.literal("OPRICHTEN"),
                        button -> createMunicipality()
                )
                .bounds(leftPos + 88, topPos + 113, 80, 20)
                .build());
    }

    private void initDashboard() {
        this.addRenderableWidget(tabButton("INFO", 0, leftPos + 4, topPos + 8, 80));
        this.addRenderableWidget(tabButton("GEBOUWEN", 1, leftPos + 88, topPos + 8, 80));
        this.addRenderableWidget(tabButton("FORT UPDATE", 2, leftPos + 172, topPos + 8, 80));
    }

    /**
     * Each click rebuilds the whole tab bar. Clearing first matters because initDashboard adds
     * three buttons, and without clearing, every click would stack another set. The active tab
     * only appears through the underline drawn from selectedTab.
     */
    private Button tabButton(String label, int tab, int x, int y, int width) {
        return Button.builder(Component.literal(label), button -> {
                    this.selectedTab = tab;
                    this.clearWidgets();
                    initDashboard();
                })
                .bounds(x, y, width, 20)
                .build();
    }

    private void createMunicipality() {
        // Trimming means an all-space name counts as empty and is rejected below.
        String municipalityName = this.nameField.getValue().trim();

        if (municipalityName.isEmpty()) {
            this.nameField.setSuggestion("Voer eerst een naam in");
            this.nameField.setFocused(true);
            return;
        }

        if (this.minecraft != null && this.minecraft.player != null) {
            // Backslashes are doubled before quotes are escaped. Reversed, the backslash added for
            // a quote would be doubled too: a"b must become a\"b, not a\\"b, or the name would end
            // the quoted argument early.
            String escapedName = municipalityName
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"");

            BlockPos fortPos = this.menu.getFortPos();
            // Produces, for example, valnorix_register_fort 10 65 18 "Oord". The command is sent
            // only when a client player exists, yet the screen below still switches mode either
            // way.
            this.minecraft.player.connection.sendCommand(
                    "valnorix_register_fort "
                            + fortPos.getX() + " "
                            + fortPos.getY() + " "
                            + fortPos.getZ() + " \""
                            + escapedName + "\""
            );
        }

        // Switches right away without waiting for the menu to confirm registration, which also
        // makes the containerTick check below a no-op from now on.
        this.fortDashboard = true;
        this.selectedTab = 0;
        this.clearWidgets();
        initDashboard();
    }

    @Override
    protected void containerTick() {
        super.containerTick();

        // Covers the case where the menu reports registration only after the screen opened, such
        // as when the server's state arrives later; the flag check makes the rebuild happen only
        // once.
        if (!this.fortDashboard && this.menu.isRegistered()) {
            this.fortDashboard = true;
            this.selectedTab = 0;
            this.clearWidgets();
            initDashboard();
        }
    }

    /**
     * Prevent the container screen from treating the inventory key as a close-container request while the user
     * is typing in the settlement-name EditBox.
     */
    @Override
    public boolean keyPressed(KeyEvent input) {
        if (!this.fortDashboard && this.nameField != null && this.nameField.isFocused()) {
            // The inventory key, E unless rebound, is swallowed here so typing it never closes the
            // screen.
            if (this.minecraft.options.keyInventory.matches(input)) {
                return true;
            }

            // Other keys go to the field first, so only keys it doesn't consume reach the
            // container's default handling.
            if (this.nameField.keyPressed(input)) {
                return true;
            }
        }

        return super.keyPressed(input);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                BACKGROUND,
                this.leftPos,
                this.topPos,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                this.imageWidth,
                this.imageHeight
        );

        // The dashboard is drawn over the background here, so the form and dashboard share the
        // same texture.
        if (this.fortDashboard) {
            drawDashboard(graphics);
        }
    }

    private void drawDashboard(GuiGraphicsExtractor graphics) {
        int activeUnderline = 0xFF6F4B2A;
        int inactiveUnderline = 0xFFBFA070;

        // These x positions must stay equal to the ones in initDashboard, or underlines will drift
        // from their buttons.
        int[] tabX = {leftPos + 4, leftPos + 88, leftPos + 172};

        for (int i = 0; i < 3; i++) {
            int color = i == this.selectedTab ? activeUnderline : inactiveUnderline;
            // Buttons occupy y 8–28, so this 3-pixel bar at y 27–30 overlaps the bottom pixel row
            // of each 80-pixel-wide button.
            graphics.fill(tabX[i], topPos + 27, tabX[i] + 80, topPos + 30, color);
        }

        if (this.selectedTab == 0) {
            drawInfo(graphics, leftPos, topPos);
        } else {
            String label = this.selectedTab == 1 ? "GEBOUWEN" : "FORT UPDATE";
            // x = leftPos + 128 centres the placeholder text in the 256-pixel panel.
            graphics.centeredText(
                    this.font,
                    Component.literal(label),
                    leftPos + 128,
                    topPos + 45,
                    0xFF3B2A1A
            );
        }
    }

    /**
     * Draws the INFO image at its native size below the tab bar.
     */
    private void drawInfo(GuiGraphicsExtractor graphics, int leftPos, int topPos) {
        int infoX = leftPos + 8;
        // y 31 sits just under the underline, which ends at 30; the image's bottom is at 31 + 130
        // = 161, inside the 180-pixel panel.
        int infoY = topPos + 31;

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                INFO_IMAGE,
                infoX,
                infoY,
                0.0F,
                0.0F,
                INFO_IMAGE_WIDTH,
                INFO_IMAGE_HEIGHT,
                INFO_IMAGE_WIDTH,
                INFO_IMAGE_HEIGHT
        );
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel, so imageWidth / 2 = 128 is its centre.
        // Because super isn't called, the default title and inventory labels are never drawn in
        // either mode.
        if (!this.fortDashboard) {
            graphics.centeredText(
                    this.font,
                    Component.literal("GEMEENTEHUIS"),
                    this.imageWidth / 2,
                    24,
                    0xFF3B2A1A
            );

            graphics.centeredText(
                    this.font,
                    Component.literal("Gemeente oprichten"),
                    this.imageWidth / 2,
                    45,
                    0xFF5A4328
            );
        }
    }
}
