#!/bin/bash
# Runs Debian's aapt over the app's manifest, res/ and assets/ with the resources of the AARs that
# maven-dependency-plugin copied to target/aars: writes R.java (the app's and each AAR's package)
# and target/resources.ap_, and unpacks each AAR's classes into target/classes.
set -e
cd "$(dirname "$0")/.."
out=target
rm -rf $out/aar && mkdir -p $out/aar $out/classes $out/generated-sources/r
res=() packages=()
for aar in $out/aars/*.aar; do
	dir=$out/aar/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
	if [ -d "$dir/res" ]; then
		res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-J $out/generated-sources/r --extra-packages "$extra" -F $out/resources.ap_
