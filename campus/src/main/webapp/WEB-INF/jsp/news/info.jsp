<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>${data.title}</title></head>
<body>
<h1>${data.title}</h1>
<p><small>${data.creator} ${data.createTime}</small></p>
<div>${data.content}</div>
</body>
</html>
