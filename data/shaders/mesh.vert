#version 120
// 3D meshes: position, texture coordinates and normal
attribute vec4 a_position;
attribute vec2 a_texCoord0;
attribute vec3 a_normal;
uniform mat4 u_projTrans;
varying vec2 v_texCoords;
varying vec3 v_normal;

void main()
{
	v_texCoords = a_texCoord0;
	v_normal = a_normal;
	gl_Position = u_projTrans * a_position;
}
