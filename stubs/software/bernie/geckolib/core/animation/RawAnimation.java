// Stand-in for GeckoLib 4's RawAnimation, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/** A list of clips to play in order, each with how it plays. Equal when the stages are equal. */
public final class RawAnimation {
    /** One clip and how it plays (here always "HOLD_ON_LAST_FRAME"). */
    public record Stage(String clip, String loopType) {}

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    /** Play the clip once and hold its last frame. */
    public RawAnimation thenPlayAndHold(String clip) {
        stages.add(new Stage(clip, "HOLD_ON_LAST_FRAME"));
        return this;
    }

    /** Plain: the clip names, in order. */
    public List<String> getClipNames() { return stages.stream().map(Stage::clip).toList(); }

    @Override
    public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }

    @Override
    public int hashCode() { return stages.hashCode(); }

    @Override
    public String toString() { return "RawAnimation" + stages; }
}
