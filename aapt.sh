# Makes R and the resources apk with Debian's aapt, and puts the aars' classes in target/classes.
set -e
cd target
mkdir -p classes r test-classes/com/android/tools
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.apk --extra-packages "${packages#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=connect.screenmirroring.screencast\n' \
    "$PWD/resources.apk" "$PWD/../src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
