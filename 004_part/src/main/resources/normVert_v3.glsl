// Vertex shader for the imported plane, drawn by Processing's P3D as a lit, textured shape.
// It passes the texture coordinate and the eye-space normal on to normFrag_v3.glsl.

uniform mat4 transformMatrix;
uniform mat3 normalMatrix;
uniform mat4 texMatrix;

attribute vec4 position;
attribute vec3 normal;
attribute vec2 texCoord;

varying vec3 ecNormal;
varying vec4 vertTexCoord;

void main() {
  gl_Position = transformMatrix * position;
  ecNormal = normalize(normalMatrix * normal);
  vertTexCoord = texMatrix * vec4(texCoord, 1.0, 1.0);
}
