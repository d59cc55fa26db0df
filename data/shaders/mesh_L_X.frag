#version 120
// 3D, lit, untextured: the node colour shaded by the normal, fading with the distance to the camera
uniform vec4 u_color;
uniform vec3 u_camPos;
varying vec3 v_normal;

void main()
{
	float diffuse = 0.6 + 0.4 * max(dot(normalize(v_normal), normalize(vec3(0.3, 1.0, 0.2))), 0.0);
	float fade = clamp(1.2 - 0.02 * length(u_camPos), 0.5, 1.0);
	gl_FragColor = vec4(u_color.rgb * diffuse * fade, u_color.a);
}
