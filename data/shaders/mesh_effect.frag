#version 120
// 3D, lit and textured (the floor): as the curse percentage rises the floor darkens,
// except for a light around the camera's focus (u_camPos: from the node to the focus).
// u_perc comes from Merlot's uniform functions, u_perc_ (percentage + 1) from the renderer's.
uniform sampler2D u_texture;
uniform vec4 u_color;
uniform vec3 u_camPos;
uniform float u_perc;
uniform float u_perc_;
varying vec2 v_texCoords;
varying vec3 v_normal;

void main()
{
	float perc = clamp(max(u_perc, u_perc_ - 1.0), 0.0, 1.0);
	float diffuse = 0.8 + 0.2 * max(dot(normalize(v_normal), normalize(vec3(0.3, 1.0, 0.2))), 0.0);
	float torch = clamp(1.3 - 0.3 * length(u_camPos), 0.2, 1.0);
	float light = diffuse * mix(1.0, torch * 0.8, perc);
	vec4 tex = texture2D(u_texture, v_texCoords);
	gl_FragColor = vec4(tex.rgb * u_color.rgb * light, tex.a * u_color.a);
}
