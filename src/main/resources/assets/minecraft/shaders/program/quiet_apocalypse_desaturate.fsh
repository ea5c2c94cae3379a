#version 150

uniform sampler2D InSampler;
uniform float Factor;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 rgb = texture(InSampler, texCoord).rgb;
    float grey = dot(rgb, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(rgb, vec3(grey), Factor), 1.0);
}
