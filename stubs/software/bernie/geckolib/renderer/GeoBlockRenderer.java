// Stand-in for GeckoLib 4's GeoBlockRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Renders a GeckoLib block entity: asks the model for its files and runs the controllers; nothing is drawn. */
public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    private List<ResourceLocation> lastResources = List.of();

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    /** Plain: one frame. */
    @Override
    public void render(T animatable) { lastResources = GeckoLibUtil.render(model, animatable); }

    /** Plain: [model, texture, animation] ids read at the last render (empty before one). */
    public List<ResourceLocation> getLastResources() { return lastResources; }
}
