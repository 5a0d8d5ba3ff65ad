// Stand-in for Blaze3D's RenderPipeline (stubs/): names how something is drawn; there is no renderer here.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
