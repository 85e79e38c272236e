// Stand-in for GeckoLib 4's GeoItemRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Renders a GeckoLib item: asks the model for its files and runs the controllers; nothing is drawn. */
public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    private List<ResourceLocation> lastResources = List.of();

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    /** Plain: one frame for the item. */
    public void render(T animatable) { lastResources = GeckoLibUtil.render(model, animatable); }

    @SuppressWarnings("unchecked")
    @Override
    public void renderByItem(ItemStack stack) {
        if (stack.m_41720_() instanceof GeoAnimatable) render((T) stack.m_41720_());
    }

    /** Plain: [model, texture, animation] ids read at the last render (empty before one). */
    public List<ResourceLocation> getLastResources() { return lastResources; }
}
