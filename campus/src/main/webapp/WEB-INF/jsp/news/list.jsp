<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>${typeMap[type]}</title></head>
<body>
<h1>${typeMap[type]}</h1>
<ul id="list"></ul>
<button id="more" onclick="load()">加载更多</button>
<script>
var currPage = 0;
function load() {
  var xhr = new XMLHttpRequest();
  xhr.open("GET", "schoolInfo_load.action?type=${type}&customerId=${customerId}&pageSize=10&currPage=" + (++currPage));
  xhr.onload = function () {
    var page = JSON.parse(xhr.responseText), list = document.getElementById("list");
    page.results.forEach(function (news) {
      var li = document.createElement("li"), a = document.createElement("a");
      a.href = "schoolInfo_info.action?id=" + news.id;
      a.textContent = news.title;
      li.appendChild(a);
      if (news.firstImgUrl) { var img = document.createElement("img"); img.src = news.firstImgUrl; img.width = 80; li.appendChild(img); }
      li.appendChild(document.createTextNode(" " + news.summary + " " + news.createTime));
      list.appendChild(li);
    });
    document.getElementById("more").style.display = currPage * 10 < page.totalCount ? "" : "none";
  };
  xhr.send();
}
load();
</script>
</body>
</html>
