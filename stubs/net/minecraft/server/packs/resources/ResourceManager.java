// Stand-in for Minecraft 1.20.1's ResourceManager, written for this mod's calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** open: the resource's bytes; throws when it is missing. */
    InputStream m_215595_(ResourceLocation location) throws IOException;

    /** Plain: the client's resources, read from assets/<namespace>/<path> on the classpath. */
    static ResourceManager classpath() {
        return location -> {
            String name = "assets/" + location.getNamespace() + "/" + location.m_135815_();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            InputStream in = loader == null ? null : loader.getResourceAsStream(name);
            if (in == null) in = ResourceManager.class.getClassLoader().getResourceAsStream(name);
            if (in == null) throw new FileNotFoundException(location.toString());
            return in;
        };
    }
}
