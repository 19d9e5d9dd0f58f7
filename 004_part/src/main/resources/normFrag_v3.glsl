// Fragment shader for the imported plane: the texture colour shaded by Processing's lights.
// A directional light shines along lightNormal; a surface facing against it is lit fully,
// one turned away from it gets only the ambient part.

#ifdef GL_ES
precision mediump float;
precision mediump int;
#endif

uniform sampler2D texture;

uniform int lightCount;
uniform vec3 lightNormal[8];
uniform vec3 lightAmbient[8];
uniform vec3 lightDiffuse[8];

varying vec3 ecNormal;
varying vec4 vertTexCoord;

void main() {
  vec3 n = normalize(ecNormal);
  vec3 light = vec3(0.0);
  for (int i = 0; i < 8; i++) {
    if (i == lightCount) break;
    light += lightAmbient[i] + lightDiffuse[i] * max(0.0, dot(-lightNormal[i], n));
  }
  vec4 texColor = texture2D(texture, vertTexCoord.st);
  gl_FragColor = vec4(texColor.rgb * min(light, vec3(1.0)), texColor.a);
}
