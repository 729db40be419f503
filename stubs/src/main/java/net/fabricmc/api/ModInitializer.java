// Stand-in of Fabric Loader's ModInitializer: the "main" entrypoint, called first.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
