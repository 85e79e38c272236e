// Stand-in for Minecraft 1.20.1's FoodProperties, written for this mod's calls.
package net.minecraft.world.food;

/**
 * The game's record also keeps meat, fast-food and effect settings, absent here.
 */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean canAlwaysEat;

        public Builder m_38765_() {
            canAlwaysEat = true;
            return this;
        }

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturation, canAlwaysEat);
        }
    }
}
