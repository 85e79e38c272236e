// Stand-in for Minecraft 1.20.1's RandomSource, written for this mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    int nextInt(int bound);

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /**
     * Wraps java.util.Random, not the game's own legacy random source.
     */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }
}
